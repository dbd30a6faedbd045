/*
 * Defines the scan-screen analytics events as subclasses without parameters, each returning a
 * fixed name and keeping the inherited null getParams. NoInternetConnectionShownScan emits the
 * same name as ProductEvent's NoInternetConnectionShown.
 */
package analytics.events

internal sealed class ScanEvent : AnalyticsEvent {

    override fun getParams(): Map<String, Any>? = null

    class NoInternetConnectionShownScan : ScanEvent() {

        override fun getName(): String = "no_internet_connection_shown"
    }

    class ScanUnknownProduct : ScanEvent() {

        override fun getName(): String = "scan_unknown_product"
    }

    class ScanShown : ScanEvent() {

        override fun getName(): String = "scan_shown"
    }

    class CameraPermissionShown : ScanEvent() {

        override fun getName(): String = "camera_permission_shown"
    }

    class ScanProductSuccess : ScanEvent() {

        override fun getName(): String = "scan_product_success"
    }
}
