// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which cannot run here:
// only the members the app calls. It sends nothing; it keeps what it is sent (events and the user
// id) so that a test can read it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
  /** One logged event: its name and its parameters (null for none). */
  public record LoggedEvent(String name, Bundle params) {}

  private static FirebaseAnalytics instance;
  private static Context app;

  private final List<LoggedEvent> events = new ArrayList<>();
  private String userId;

  private FirebaseAnalytics() {}

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    // One instance an app process: a new application (each Robolectric test makes one) gets its own.
    if (instance == null || app != context.getApplicationContext()) {
      instance = new FirebaseAnalytics();
      app = context.getApplicationContext();
    }
    return instance;
  }

  /**
   * Kept in memory only; Firebase Analytics uploads events and drops ones with invalid names,
   * which are not checked here.
   */
  public synchronized void logEvent(String name, Bundle params) {
    events.add(new LoggedEvent(name, params));
  }

  public synchronized void setUserId(String id) {
    userId = id;
  }

  /** The events logged so far, oldest first. */
  public synchronized List<LoggedEvent> getLoggedEvents() {
    return new ArrayList<>(events);
  }

  public synchronized String getUserId() {
    return userId;
  }
}
