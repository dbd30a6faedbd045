// Stand-in for ML Kit (com.google.mlkit.vision.common.InputImage), not the real library: only the
// members the app calls.
package com.google.mlkit.vision.common;

import android.media.Image;

public class InputImage {
    private final Image mediaImage;
    private final int rotationDegrees;

    private InputImage(Image mediaImage, int rotationDegrees) {
        this.mediaImage = mediaImage;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * Rotation unchecked here; ML Kit allows only 0, 90, 180 or 270.
     */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(image, rotationDegrees);
    }

    public Image getMediaImage() {
        return mediaImage;
    }

    public int getWidth() {
        return mediaImage.getWidth();
    }

    public int getHeight() {
        return mediaImage.getHeight();
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
