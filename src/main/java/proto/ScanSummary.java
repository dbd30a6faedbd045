/*
 * Message type for a scan summary with a title and a list of entries, with one default instance
 * created and registered in the static initializer. Unlike ScanRequest and ScanResult, it keeps no
 * stored initialized byte.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l3_2;

public final class ScanSummary extends e3_2 implements f4_2 {
    private static final ScanSummary DEFAULT_INSTANCE;
    private int bitField0_;
    private l3_2 entries_ = e3_2.u();
    private String title_ = "";

    static {
        ScanSummary scanSummary = new ScanSummary();
        DEFAULT_INSTANCE = scanSummary;
        e3_2.A(ScanSummary.class, scanSummary);
    }

    public static ScanSummary getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object G(int methodToInvoke, Object arg0, Object arg1) {
        // Index 1 always answers 1 and the default branch stores nothing, so no call through G
        // changes this message's state; the field table names SummaryEntry as an element class.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return e3_2.x(DEFAULT_INSTANCE, "", new Object[]{"", "", "", SummaryEntry.class});
            case 3:
                return new ScanSummary();
            case 4:
                return new ScanSummaryBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
