// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which cannot run here: only the
// members the app calls. It sends nothing; it keeps what it is sent (dev key, events, customer
// user id) so that a test can read it.
package com.appsflyer;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AppsFlyerLib {
  /** One logged event: its name and its values (null for none). */
  public record LoggedEvent(String name, Map<String, Object> values) {}

  private static AppsFlyerLib instance;

  private final List<LoggedEvent> events = new ArrayList<>();
  private final String uid = System.currentTimeMillis() + "-" + Math.abs(UUID.randomUUID().getMostSignificantBits());
  private String devKey;
  private boolean started;
  private String customerUserId;

  private AppsFlyerLib() {}

  public static synchronized AppsFlyerLib getInstance() {
    if (instance == null) {
      instance = new AppsFlyerLib();
    }
    return instance;
  }

  public synchronized AppsFlyerLib init(String key, AppsFlyerConversionListener conversionListener, Context context) {
    devKey = key;
    return this;
  }

  /**
   * Ignored here; the SDK switches its debug logging on or off.
   */
  public void setDebugLog(boolean shouldEnable) {}

  public synchronized void start(Context context) {
    started = true;
  }

  /**
   * Only kept in memory for getLoggedEvents; the SDK sends the event to AppsFlyer.
   */
  public synchronized void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    events.add(new LoggedEvent(eventName, eventValues));
  }

  public String getAppsFlyerUID(Context context) {
    return uid;
  }

  public synchronized void setCustomerUserId(String id) {
    customerUserId = id;
  }

  /** The events logged so far, oldest first. */
  public synchronized List<LoggedEvent> getLoggedEvents() {
    return new ArrayList<>(events);
  }

  public synchronized String getCustomerUserId() {
    return customerUserId;
  }

  public synchronized String getDevKey() {
    return devKey;
  }

  public synchronized boolean isStarted() {
    return started;
  }
}
