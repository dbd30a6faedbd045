// Stand-in for ML Kit's barcode scanner (com.google.mlkit.vision.barcode.BarcodeScanning), not the
// real library, whose native detector can't run on the JVM: decoding is handed on to ZXing, for
// EAN-13 and UPC-A. The image's first plane is read as luminance (Y of YUV_420_888). A frame with
// no readable barcode gives an empty list, as ML Kit does; the task is already complete.
package com.google.mlkit.vision.barcode;

import android.media.Image;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return getClient(new BarcodeScannerOptions.Builder().build());
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        List<BarcodeFormat> formats = new ArrayList<>();
        // Only EAN-13 and UPC-A map to ZXing formats; options naming only other formats leave this
        // empty, so process gives an empty list where ML Kit would detect them.
        if (options.formats == Barcode.FORMAT_ALL_FORMATS || (options.formats & Barcode.FORMAT_EAN_13) != 0) formats.add(BarcodeFormat.EAN_13);
        if (options.formats == Barcode.FORMAT_ALL_FORMATS || (options.formats & Barcode.FORMAT_UPC_A) != 0) formats.add(BarcodeFormat.UPC_A);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return new BarcodeScanner() {
            @Override
            public Task<List<Barcode>> process(InputImage image) {
                try {
                    List<Barcode> barcodes = new ArrayList<>();
                    if (!formats.isEmpty()) {
                        // At most one barcode per frame and rotationDegrees is never read; ML Kit
                        // reports every barcode found and uses the rotation to orient the image.
                        Result result = decode(image.getMediaImage(), hints);
                        if (result != null) barcodes.add(new Barcode(result.getText(), format(result.getBarcodeFormat())));
                    }
                    return Tasks.forResult(barcodes);
                } catch (RuntimeException e) {
                    return Tasks.forException(e);
                }
            }

            @Override
            public void close() {
            }
        };
    }

    private static Result decode(Image image, Map<DecodeHintType, Object> hints) {
        int width = image.getWidth(), height = image.getHeight();
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride(), pixelStride = plane.getPixelStride();
        byte[] luma = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) luma[y * width + x] = buffer.get(y * rowStride + x * pixelStride);
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luma, width, height, 0, 0, width, height, false);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            return null;
        }
    }

    private static int format(BarcodeFormat format) {
        switch (format) {
            case EAN_13: return Barcode.FORMAT_EAN_13;
            case UPC_A: return Barcode.FORMAT_UPC_A;
            default: return Barcode.FORMAT_UNKNOWN;
        }
    }
}
