// Stand-in for Google Play services' advertising id (play-services-ads-identifier), which cannot
// run here: only the members the app calls. There is no advertising id on this host: it answers
// the all-zero id with ad tracking limited, as a device does once the user has deleted the id.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {
  private AdvertisingIdClient() {}

  /**
   * Works on any thread; the library throws IllegalStateException on the main thread.
   */
  public static Info getAdvertisingIdInfo(Context context) {
    return new Info("00000000-0000-0000-0000-000000000000", true);
  }

  public static final class Info {
    private final String id;
    private final boolean limitAdTracking;

    public Info(String id, boolean limitAdTracking) {
      this.id = id;
      this.limitAdTracking = limitAdTracking;
    }

    public String getId() {
      return id;
    }

    public boolean isLimitAdTrackingEnabled() {
      return limitAdTracking;
    }
  }
}
