/*
 * Builder for ScanSummary, started from ScanSummary's default instance, with the tag argument
 * ignored.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z2_2;

public final class ScanSummaryBuilder extends z2_2 implements f4_2 {
    public ScanSummaryBuilder(BuilderTag tag) {
        super(ScanSummary.getDefaultInstance());
    }
}
