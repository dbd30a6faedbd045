// Stand-in for ML Kit (com.google.mlkit.vision.barcode.common.Barcode), not the real library:
// only the members the app calls; the format constants keep ML Kit's values.
package com.google.mlkit.vision.barcode.common;

public class Barcode {
    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_UPC_A = 512;

    private final String rawValue;
    private final int format;

    public Barcode(String rawValue, int format) {
        this.rawValue = rawValue;
        this.format = format;
    }

    public String getRawValue() {
        return rawValue;
    }

    /**
     * Always the raw value here; ML Kit may shorten it for structured codes.
     */
    public String getDisplayValue() {
        return rawValue;
    }

    public int getFormat() {
        return format;
    }
}
