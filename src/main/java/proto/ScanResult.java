/*
 * Message type for a scan result with a name, a description, a mode number and an enabled flag,
 * built around one default instance that is created and registered in the static initializer.
 * getDefaultInstance and getEmptyInstance both return that same instance, which
 * ScanRequest.getResult relies on for an unset result. G dispatches the generic operations, and
 * getMode reports a zero ResultMode.forNumber result as 1.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f4_2;

public final class ScanResult extends e3_2 implements f4_2 {
    private static final ScanResult DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean enabled_;
    private int mode_;
    /**
     * Starts at 2 until the default branch of G stores 0 for a null arg0 or 1 otherwise.
     */
    private byte memoizedIsInitialized = 2;
    private String name_ = "";
    private String description_ = "";

    static {
        ScanResult scanResult = new ScanResult();
        DEFAULT_INSTANCE = scanResult;
        e3_2.A(ScanResult.class, scanResult);
    }

    public static ScanResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ScanResult getEmptyInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object G(int methodToInvoke, Object arg0, Object arg1) {
        // Uses the same index mapping as ScanRequest.G: 1 returns the stored byte, 3 the field
        // table with ResultModeVerifier, 4 a new message, 5 a new ScanResultBuilder and 6 the
        // default; every other index updates the stored byte.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] objects = {"", "", "", ResultModeVerifier.INSTANCE, "", ""};
                return e3_2.x(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ScanResult();
            case 4:
                return new ScanResultBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
        }
    }

    public final int getMode() {
        int mode = ResultMode.forNumber(this.mode_);
        // A forNumber result of 0 becomes 1, so this getter never returns 0.
        return mode == 0 ? 1 : mode;
    }

    public final String getDescription() {
        return this.description_;
    }

    public final String getName() {
        return this.name_;
    }
}
