// Stand-in for CameraX (androidx.camera.core.ImageAnalysis), not the real library: only the
// analyzer interface the app hands to the camera controller.
package androidx.camera.core;

public final class ImageAnalysis {
    /**
     * Uninstantiable here; CameraX uses ImageAnalysis.Builder.
     */
    private ImageAnalysis() {
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
