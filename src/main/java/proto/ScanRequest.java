/*
 * Message type for a scan request that holds nested messages, enum numbers, strings, lists, a flag
 * and a confidence value, with bitField0_ recording which nested messages are set. A single
 * default instance is created in the static initializer, registered with e3_2.A, and then serves
 * as the template for builders and as the value returned for fresh requests. Getters substitute an
 * empty instance for any unset nested field and report a zero enum mapping as 1. setStageAt,
 * called from ScanRequestBuilder.setStage, replaces one entry in the stages list.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

import java.util.List;

public final class ScanRequest extends e3_2 implements f4_2 {
    private static final ScanRequest DEFAULT_INSTANCE;
    /**
     * Presence bits read by the has methods: 32 metrics, 64 timing, 128 session, 256 extra, 512
     * error, 1024 camera, 2048 device, 4096 location, 8192 summary.
     */
    private int bitField0_;
    private r1_2 camera_;
    private SessionInfo session_;
    private zzdf format_ = zzdf.e;
    /**
     * Starts as the same zzdf.e value as format_, because field initializers run in declaration
     * order.
     */
    private zzdf formatFallback_ = format_;
    private ExtraInfo extra_;
    private l3_2 stages_ = e3_2.u();
    private int type_;
    private ScanOptions options_;
    private int status_;
    private ScanLocation location_;
    private DeviceInfo device_;
    private ScanResult result_;
    private ScanError error_;
    private TimingInfo timing_;
    private ScanMetrics metrics_;
    private ScanSummary summary_;
    private double confidence_;
    /**
     * Starts at 2; the default branch of G overwrites it with 0 or 1, and index 1 of G returns it
     * boxed.
     */
    private byte memoizedIsInitialized = 2;
    private String text_ = "";
    private k3_2 tags_ = e3_2.t();
    private String key_ = "";
    private l3_2 items_ = e3_2.u();
    private boolean enabled_ = true;

    public static ScanRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setStageAt(ScanRequest scanRequest, int index, ScanStage stage) {
        // Throws NullPointerException for a null stage before the list is touched.
        stage.getClass();
        l3_2 stages = scanRequest.stages_;
        // When stages.a() is false, stages_ is first replaced by e3_2.v(stages), and set then runs
        // on that replacement; the index is not range-checked here, so a bad index fails inside
        // the list's own set.
        if (!stages.a()) {
            scanRequest.stages_ = e3_2.v(stages);
        }
        scanRequest.stages_.set(index, stage);
    }

    static {
        // The default is built once per class load and assigned to DEFAULT_INSTANCE before it is
        // passed to e3_2.A.
        ScanRequest scanRequest = new ScanRequest();
        DEFAULT_INSTANCE = scanRequest;
        e3_2.A(ScanRequest.class, scanRequest);
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object G(int methodToInvoke, Object arg0, Object arg1) {
        // Switching on methodToInvoke minus one means index 1 returns the stored byte, 3 the field
        // table, 4 a new message, 5 a new builder and 6 the default instance; index 2 and any
        // other index fall to default, which stores 0 for a null arg0 and 1 otherwise.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                // ModeVerifier checks numbers with ScanType, the mapping getType uses, and
                // StatusVerifier checks them with ScanStatus, the mapping getStatus uses;
                // ScanStage appears twice as an element class.
                Object[] objects = {"", "", ModeVerifier.INSTANCE, "", "", "", StatusVerifier.INSTANCE, "", "", "", "", "", "",
                        "", ScanStage.class, "", "", ScanStage.class, "", "", "", "", "", "", "", "",
                        ""};
                return e3_2.x(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ScanRequest();
            case 4:
                return new ScanRequestBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
        }
    }

    public final int getStatus() {
        int status = ScanStatus.forNumber(this.status_);
        // A forNumber result of 0 is reported as 1, so callers never get 0 from this getter.
        return status == 0 ? 1 : status;
    }

    public final int getStagesCount() {
        return this.stages_.size();
    }

    public final r1_2 getCamera() {
        r1_2 camera = this.camera_;
        // Unset nested fields read as a fallback value rather than null; here r1_2.I() supplies
        // it, while the getters below use each type's getEmptyInstance.
        return camera == null ? r1_2.I() : camera;
    }

    public final ScanMetrics getMetrics() {
        ScanMetrics metrics = this.metrics_;
        return metrics == null ? ScanMetrics.getEmptyInstance() : metrics;
    }

    public final ScanLocation getLocation() {
        ScanLocation location = this.location_;
        return location == null ? ScanLocation.getEmptyInstance() : location;
    }

    public final ExtraInfo getExtra() {
        ExtraInfo extra = this.extra_;
        return extra == null ? ExtraInfo.getEmptyInstance() : extra;
    }

    public final DeviceInfo getDevice() {
        DeviceInfo device = this.device_;
        return device == null ? DeviceInfo.getEmptyInstance() : device;
    }

    public final TimingInfo getTiming() {
        TimingInfo timing = this.timing_;
        return timing == null ? TimingInfo.getEmptyInstance() : timing;
    }

    public final SessionInfo getSession() {
        SessionInfo session = this.session_;
        return session == null ? SessionInfo.getEmptyInstance() : session;
    }

    public final ScanError getError() {
        ScanError error = this.error_;
        return error == null ? ScanError.getEmptyInstance() : error;
    }

    public final ScanResult getResult() {
        ScanResult result = this.result_;
        return result == null ? ScanResult.getEmptyInstance() : result;
    }

    public final zzdf getFormat() {
        return this.format_;
    }

    public final String getText() {
        return this.text_;
    }

    public final List getStagesList() {
        // Returns the stages_ field itself, so it reflects later in-place setStageAt edits, but
        // not a replacement list that setStageAt installs afterwards.
        return this.stages_;
    }

    public final boolean hasLocation() {
        // Each has method tests a single bit of bitField0_; the getters check for null instead and
        // never read these bits.
        return (this.bitField0_ & 4096) != 0;
    }

    public final boolean hasMetrics() {
        return (this.bitField0_ & 32) != 0;
    }

    public final boolean hasSummary() {
        return (this.bitField0_ & 8192) != 0;
    }

    public final boolean hasTiming() {
        return (this.bitField0_ & 64) != 0;
    }

    public final boolean hasDevice() {
        return (this.bitField0_ & 2048) != 0;
    }

    public final boolean hasSession() {
        return (this.bitField0_ & 128) != 0;
    }

    public final boolean hasExtra() {
        return (this.bitField0_ & 256) != 0;
    }

    public final boolean hasCamera() {
        return (this.bitField0_ & 1024) != 0;
    }

    public final boolean hasError() {
        return (this.bitField0_ & 512) != 0;
    }

    public final int getType() {
        int type = ScanType.forNumber(this.type_);
        // Uses the same fallback as getStatus: a ScanType.forNumber result of 0 becomes 1.
        return type == 0 ? 1 : type;
    }
}
