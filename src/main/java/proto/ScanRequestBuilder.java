/*
 * Builder for ScanRequest, seeded with ScanRequest's default instance, with the tag argument
 * ignored.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z2_2;

public final class ScanRequestBuilder extends z2_2 implements f4_2 {
    public ScanRequestBuilder(BuilderTag tag) {
        super(ScanRequest.getDefaultInstance());
    }

    public final ScanRequestBuilder setStage(int index, ScanStage stage) {
        // m() runs before the edit, and the edit goes to the message held in e through
        // ScanRequest.setStageAt; the builder returns itself for chaining.
        m();
        ScanRequest.setStageAt((ScanRequest) this.e, index, stage);
        return this;
    }
}
