/*
 * Models the scan screen's states: scanning, idle during lookup, a found product, an unknown
 * barcode, and lookup failures.
 */
package food.scanner.ui.screen.scan

sealed class ScanState {
    object Scanning : ScanState()
    object Idle : ScanState()
    data class Success(val productUuid: String) : ScanState()
    data class NotFound(val barcode: String) : ScanState()


    sealed class ScanFailure: ScanState() {
        object NoNetwork : ScanFailure()
        object UnknownFailure : ScanFailure()
    }

}
