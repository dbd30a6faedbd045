// Part of the CameraX stand-in (not the real library): the "camera" of this machine. Frames come
// from an image file: system property "camera.image", default <stubs.dir>/camera/ean13-4006381333931.png
// (stubs.dir defaults to "stubs", relative to the working directory), else /camera/... on the class
// path. The default picture is an EAN-13 barcode of 4006381333931 drawn by ZXing's EAN13Writer.
// Each frame is a YUV_420_888 image whose Y plane holds the picture's luminance; like CameraX with
// STRATEGY_KEEP_ONLY_LATEST, the next frame comes only after the analyzer closed the last one.
package androidx.camera.view;

import android.graphics.ImageFormat;
import android.media.Image;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;

final class FileFrames {
    static final String DEFAULT_IMAGE = "camera/ean13-4006381333931.png";
    private static final long FRAME_INTERVAL_MS = 100;

    private final Executor executor;
    private final ImageAnalysis.Analyzer analyzer;
    private volatile boolean stopped;

    FileFrames(Executor executor, ImageAnalysis.Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** The bytes of the picture the camera sees. */
    static byte[] pictureBytes() throws IOException {
        String named = System.getProperty("camera.image");
        Path path = named != null ? Path.of(named) : Path.of(System.getProperty("stubs.dir", "stubs"), DEFAULT_IMAGE);
        if (Files.exists(path)) return Files.readAllBytes(path);
        try (InputStream in = FileFrames.class.getResourceAsStream("/" + DEFAULT_IMAGE)) {
            if (named != null || in == null) throw new IOException("camera image not found: " + path.toAbsolutePath() + " (set -Dcamera.image)");
            return in.readAllBytes();
        }
    }

    void start() {
        Thread thread = new Thread(this::run, "camera-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    void stop() {
        stopped = true;
    }

    private void run() {
        BufferedImage picture;
        try {
            picture = ImageIO.read(new ByteArrayInputStream(pictureBytes()));
            if (picture == null) throw new IOException("not a picture");
        } catch (IOException e) {
            throw new IllegalStateException("camera stand-in: " + e.getMessage(), e);
        }
        int width = picture.getWidth(), height = picture.getHeight();
        byte[] luma = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = picture.getRGB(x, y);
                luma[y * width + x] = (byte) ((((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000);
            }
        }
        byte[] chroma = new byte[((width + 1) / 2) * ((height + 1) / 2)];
        java.util.Arrays.fill(chroma, (byte) 128);
        try {
            while (!stopped) {
                Frame frame = new Frame(width, height, luma, chroma, System.nanoTime());
                executor.execute(() -> {
                    if (stopped) frame.close(); else analyzer.analyze(frame);
                });
                while (!stopped && !frame.closed.await(50, TimeUnit.MILLISECONDS)) {
                    // waits for the analyzer to close the frame
                }
                Thread.sleep(FRAME_INTERVAL_MS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static final class Frame implements ImageProxy, ImageInfo {
        final CountDownLatch closed = new CountDownLatch(1);
        private final int width, height;
        private final long timestamp;
        private final Image image;

        Frame(int width, int height, byte[] luma, byte[] chroma, long timestamp) {
            this.width = width;
            this.height = height;
            this.timestamp = timestamp;
            Image.Plane[] planes = {plane(luma, width), plane(chroma, (width + 1) / 2), plane(chroma, (width + 1) / 2)};
            image = new Image() {
                @Override public int getFormat() { return ImageFormat.YUV_420_888; }
                @Override public int getWidth() { return width; }
                @Override public int getHeight() { return height; }
                @Override public long getTimestamp() { return timestamp; }
                @Override public int getTransform() { return 0; }
                @Override public int getScalingMode() { return 0; }
                @Override public Image.Plane[] getPlanes() { return planes; }
                @Override public void close() { Frame.this.close(); }
            };
        }

        private static Image.Plane plane(byte[] data, int rowStride) {
            return new Image.Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(data).asReadOnlyBuffer(); }
            };
        }

        @Override public void close() { closed.countDown(); }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public Image getImage() { return image; }
        @Override public ImageInfo getImageInfo() { return this; }
        @Override public int getRotationDegrees() { return 0; }
        @Override public long getTimestamp() { return timestamp; }
    }
}
