// Stand-in for Google Play services' App Set id (play-services-appset), which cannot run here:
// only the members the app calls. There are no Play services on this host, so the id task fails,
// as it does on a device without them.
package com.google.android.gms.appset;

import android.content.Context;
import com.google.android.gms.tasks.Tasks;

public final class AppSet {
  private AppSet() {}

  public static AppSetIdClient getClient(Context context) {
    return () -> Tasks.forException(new IllegalStateException("Google Play services is not available"));
  }
}
