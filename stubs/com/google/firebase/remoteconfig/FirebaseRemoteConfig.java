// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which cannot run
// here: only the members the app calls. There is no backend: the values are the defaults set
// from the app's xml resource (a <defaultsMap> of <entry><key/><value/></entry>), and
// fetchAndActivate changes nothing.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;

  private final Map<String, String> values = new HashMap<>();
  private FirebaseRemoteConfigSettings settings;

  /**
   * Needs no FirebaseApp; the library's getInstance throws IllegalStateException when the default
   * app is not initialized.
   */
  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    // Stored but never read: nothing is fetched, so the fetch interval has no effect.
    this.settings = settings;
    return Tasks.forResult(null);
  }

  /** Reads the defaults from the xml resource [resourceId] of the running application. */
  public Task<Void> setDefaultsAsync(int resourceId) {
    try {
      Application application = (Application)
          Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
      Map<String, String> defaults = new HashMap<>();
      XmlResourceParser parser = application.getResources().getXml(resourceId);
      String tag = null;
      String key = null;
      String value = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
        } else if (event == XmlPullParser.END_TAG) {
          if ("entry".equals(parser.getName()) && key != null && value != null) {
            defaults.put(key, value);
            key = null;
            value = null;
          }
          tag = null;
        } else if (event == XmlPullParser.TEXT && tag != null) {
          if ("key".equals(tag)) {
            key = parser.getText();
          } else if ("value".equals(tag)) {
            value = parser.getText();
          }
        }
      }
      synchronized (values) {
        values.putAll(defaults);
      }
      return Tasks.forResult(null);
    } catch (Exception e) {
      return Tasks.forException(e);
    }
  }

  /** No backend to fetch from: nothing new is activated. */
  public Task<Boolean> fetchAndActivate() {
    return Tasks.forResult(false);
  }

  public boolean getBoolean(String key) {
    String value;
    synchronized (values) {
      value = values.get(key);
    }
    // Only "true" in any case or "1" count as true; Remote Config also takes t, yes, y and on.
    return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
  }

  public String getString(String key) {
    synchronized (values) {
      String value = values.get(key);
      return value == null ? "" : value;
    }
  }

  public long getLong(String key) {
    try {
      return Long.parseLong(getString(key));
    } catch (NumberFormatException e) {
      return 0L;
    }
  }
}
