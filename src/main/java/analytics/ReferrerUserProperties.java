/*
 * Packs an install time, a click time, a URL and the gcid string into a four-entry map that is
 * built once in the constructor and returned as is.
 */
package analytics;

import kotlin.TuplesKt;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class ReferrerUserProperties implements UserProperties {
    public final Map properties;

    public ReferrerUserProperties(long installTime, long clickTime, String url, String gcid) {
        this.properties = MapsKt.mapOf(TuplesKt.to("app_install_time", installTime), TuplesKt.to("referrer_url", url), TuplesKt.to("referrer_click_time", clickTime), TuplesKt.to("gcid", gcid));
    }

    @Override
    public final Map getProperties() {
        return this.properties;
    }
}
