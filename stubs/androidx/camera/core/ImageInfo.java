// Stand-in for CameraX (androidx.camera.core.ImageInfo), not the real library: only the members
// the app calls.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();

    long getTimestamp();
}
