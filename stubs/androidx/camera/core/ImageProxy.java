// Stand-in for CameraX (androidx.camera.core.ImageProxy), not the real library: only the members
// the app calls. The camera stand-in hands these out with frames read from an image file.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getWidth();

    int getHeight();

    Image getImage();

    ImageInfo getImageInfo();
}
