/*
 * Turns camera frames into product lookups and exposes the outcome as a ScanState through uiState.
 * Each frame goes to an ML Kit barcode scanner while the state is Scanning. The first detected
 * code is normalized and passed to findProduct, which moves the state to Idle and then to Success,
 * NotFound or a failure. Frames are dropped until resetState returns the state to Scanning. A
 * failed lookup other than a 404 keeps its barcode, so retryLastScan can repeat it.
 */
package food.scanner.ui.screen.scan

import analytics.LogAnalyticsEventDelegate
import androidx.camera.core.ImageProxy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import food.scanner.domain.RefreshProductUseCase
import logging.Logger
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class ScanViewModel @Inject constructor(
    private val getBarcodeProductUseCase: RefreshProductUseCase,
    private val logAnalyticsEventViewModelDelegate: LogAnalyticsEventDelegate
) : ViewModel(), LogAnalyticsEventDelegate by logAnalyticsEventViewModelDelegate {

    /**
     * Starts as Scanning so analyzeImage accepts frames at once; only findProduct and resetState
     * write to it.
     */
    private val mutableState = MutableStateFlow<ScanState>(ScanState.Scanning)

    val uiState: StateFlow<ScanState> = mutableState.asStateFlow()

    /**
     * The scanner is configured to recognize only EAN-13 barcodes.
     */
    private val barcodeScanner = BarcodeScanning
        .getClient(
            BarcodeScannerOptions.Builder().apply {
                setBarcodeFormats(
                    Barcode.FORMAT_EAN_13
                )
            }.build()
        )

    /**
     * Set only when a lookup fails with something other than a 404, giving retryLastScan a value
     * to repeat; resetState clears it.
     */
    private var lastBarcode: String? = null
    /**
     * Kept so that findProduct can ignore new requests while a lookup is still running.
     */
    private var findProductJob: Job? = null

    fun analyzeImage(imageProxy: ImageProxy) {
        // Once a lookup has started, the state is no longer Scanning, so the frame is closed and
        // skipped; CameraX delivers the next frame only after the proxy is closed.
        if (uiState.value !is ScanState.Scanning) {
            imageProxy.close()
            return
        }

        val image = imageProxy.image ?: return

        val inputImage = InputImage
            .fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)

        // The proxy is closed in the complete listener, which runs after either success or
        // failure, because the media image must stay open until ML Kit has finished with it.
        barcodeScanner
            .process(inputImage)
            .addOnSuccessListener(::onBarcodesDetected)
            .addOnFailureListener(::logScanError)
            .addOnCompleteListener { imageProxy.close() }
    }

    private fun onBarcodesDetected(barcodes: List<Barcode>) {
        // Only the first detected barcode is used; an empty list, or a barcode with no raw value,
        // ends processing here.
        val barcode = barcodes.firstOrNull()
        Logger.info("Barcode: ${barcode?.rawValue} / ${barcode?.format}")
        val rawValue = barcode?.rawValue ?: return
        // UPC-A codes get a leading zero
        val barcodeValue =
            if (barcode.format == Barcode.FORMAT_UPC_A) StringBuilder(rawValue).insert(0, "0").toString() else rawValue
        // For example, a UPC-A value of 036000291452 arrives here as 0036000291452, so the lookup
        // always receives the 13-digit form.
        findProduct(barcode = barcodeValue)
    }

    private fun logScanError(error: Exception) {
        Logger.error(error)
    }

    fun findProduct(barcode: String) {
        // A call made while a lookup is active is dropped, so repeated detections across frames
        // start at most one request at a time.
        if (findProductJob?.isActive == true) return

        findProductJob = viewModelScope.launch {
            // Leaving Scanning before the request makes analyzeImage drop frames for the duration
            // of the lookup.
            mutableState.emit(ScanState.Idle)

            getBarcodeProductUseCase(barcode)
                .onSuccess { product ->
                    mutableState.emit(ScanState.Success(product.uuid))
                }
                .onFailure { error ->
                    when {
                        // A 404 means the barcode is unknown, and this branch does not record it
                        // for retry.
                        error is HttpException && error.code() == 404 -> {
                            mutableState.emit(ScanState.NotFound(barcode = barcode))
                        }

                        // A host that cannot be resolved is reported to the screen as no network.
                        error is UnknownHostException -> {
                            lastBarcode = barcode
                            mutableState.emit(ScanState.ScanFailure.NoNetwork)
                        }

                        else -> {
                            lastBarcode = barcode
                            mutableState.emit(ScanState.ScanFailure.UnknownFailure)
                        }
                    }
                }
        }
    }

    /**
     * Clears the stored retry barcode and returns to Scanning, so analyzeImage processes frames
     * again.
     */
    fun resetState() {
        lastBarcode = null
        mutableState.update { ScanState.Scanning }
    }

    fun retryLastScan() {
        // Does nothing when no failed barcode is stored; otherwise it reruns findProduct, which
        // applies the same active-job check.
        lastBarcode?.let(::findProduct)
    }

    companion object
}
