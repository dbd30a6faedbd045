// Stand-in for the Amplitude SDK (com.amplitude:android-sdk), which cannot run here: only the
// members the app calls. It sends nothing; it keeps the events it is sent so that a test can
// read them.
package com.amplitude.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class AmplitudeClient {
  /** One logged event: its type and its properties (null for none). */
  public record LoggedEvent(String eventType, JSONObject eventProperties) {}

  private final List<LoggedEvent> events = new ArrayList<>();

  AmplitudeClient() {}

  public synchronized void logEvent(String eventType, JSONObject eventProperties) {
    events.add(new LoggedEvent(eventType, eventProperties));
  }

  /** The events logged so far, oldest first. */
  public synchronized List<LoggedEvent> getLoggedEvents() {
    return new ArrayList<>(events);
  }
}
