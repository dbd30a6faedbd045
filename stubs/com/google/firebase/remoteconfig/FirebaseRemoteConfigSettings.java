// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which cannot run
// here: only the members the app calls.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
  private final long minimumFetchIntervalInSeconds;

  private FirebaseRemoteConfigSettings(long minimumFetchIntervalInSeconds) {
    this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
  }

  public long getMinimumFetchIntervalInSeconds() { return minimumFetchIntervalInSeconds; }

  public static final class Builder {
    private long minimumFetchIntervalInSeconds = 43200L;

    /**
     * Accepts a negative interval; the library's setter throws IllegalArgumentException for one.
     */
    public Builder setMinimumFetchIntervalInSeconds(long seconds) {
      this.minimumFetchIntervalInSeconds = seconds;
      return this;
    }

    public FirebaseRemoteConfigSettings build() {
      return new FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds);
    }
  }
}
