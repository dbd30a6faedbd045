package analytics;

import pairs.PairFactory;

import java.util.Map;

import kotlin.collections.n0_2;

public final class ReferrerUserProperties implements UserProperties {
    public final Map properties;

    public ReferrerUserProperties(long installTime, long clickTime, String url, String gcid) {
        this.properties = n0_2.k(PairFactory.of("app_install_time", installTime), PairFactory.of("referrer_url", url), PairFactory.of("referrer_click_time", clickTime), PairFactory.of("gcid", gcid));
    }

    @Override
    public final Map getProperties() {
        return this.properties;
    }
}
