// Stand-in for the Amplitude SDK (com.amplitude:android-sdk), which cannot run here: only the
// members the app calls.
package com.amplitude.api;

public final class Amplitude {
  private static AmplitudeClient instance;

  private Amplitude() {}

  public static synchronized AmplitudeClient getInstance() {
    if (instance == null) {
      instance = new AmplitudeClient();
    }
    return instance;
  }
}
