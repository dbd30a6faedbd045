// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): the conversion listener type that
// AppsFlyerLib.init takes (the app passes none).
package com.appsflyer;

/**
 * Empty, while the SDK's interface declares onConversionDataSuccess and the other conversion
 * callbacks.
 */
public interface AppsFlyerConversionListener {}
