// Stand-in for Google Play services' App Set id (play-services-appset): only the called members.
package com.google.android.gms.appset;

/**
 * Has no scope, unlike Play services' AppSetIdInfo and its getScope.
 */
public final class AppSetIdInfo {
  private final String id;

  public AppSetIdInfo(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
}
