/*
 * Accepts a number only when ScanStatus.forNumber gives a nonzero result for it; ScanRequest lists
 * this instance in its field table.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i3_2;

public final class StatusVerifier implements i3_2 {
    public static final i3_2 INSTANCE = new StatusVerifier();

    @Override
    public final boolean c(int number) {
        return ScanStatus.forNumber(number) != 0;
    }
}
