/*
 * Drives the barcode scanning screen: the camera permission flow, the live preview and the
 * messages for failed scans. ScanRoute reads ScanViewModel's state, navigates on Success or
 * NotFound, logs analytics for each outcome and resets the state on every resume. CameraPreview
 * binds a CameraX controller to the current lifecycle and passes each frame to a callback.
 * ScanMessage is the full-screen title, text and button used both for a refused permission and for
 * scan failures.
 */
package food.scanner.ui.screen.scan

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.events.ScanEvent
import app.inject.StringRes
import app.ui.components.FsAlertDialog
import food.scanner.ui.AppRoute

/**
 * Home start and the scan button's target: the camera, with every frame handed to
 * ScanViewModel.analyzeImage. A found product opens its preview sheet, an unknown barcode the
 * unknown-product sheet; scanning starts again when this screen is resumed (the sheet closed).
 */
@Composable
fun ScanRoute(
    navigate: (AppRoute) -> Unit,
    viewModel: ScanViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Read once when first composed; after that only the permission launcher's result changes it.
    var hasCameraPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        )
    }
    // The alert is shown once; after a refusal the screen offers the app settings instead.
    var permissionAsked by rememberSaveable { mutableStateOf(false) }
    // On refusal hasCameraPermission stays false, and because permissionAsked was set before
    // launching, the settings message shows next.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        hasCameraPermission = granted
    }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so ScanShown is logged once per entry into the composition.
    LaunchedEffect(Unit) { viewModel.logEvent(ScanEvent.ScanShown()) }
    // ON_RESUME is also delivered when the screen first reaches the resumed state, so the state is
    // reset on first display as well as on return.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.resetState() }
    // Runs again only when uiState changes to an unequal value, so holding the same Success does
    // not navigate twice.
    LaunchedEffect(uiState) {
        when (val state = uiState) {
            is ScanState.Success -> {
                viewModel.logEvent(ScanEvent.ScanProductSuccess())
                // The found product's uuid becomes the preview route's argument.
                navigate(AppRoute.ProductPreviewRoute(state.productUuid))
            }
            is ScanState.NotFound -> {
                viewModel.logEvent(ScanEvent.ScanUnknownProduct())
                navigate(AppRoute.UnknownProductRoute)
            }
            is ScanState.ScanFailure.NoNetwork -> viewModel.logEvent(ScanEvent.NoInternetConnectionShownScan())
            else -> Unit
        }
    }

    // Children stack in order: the camera or permission content first, then any failure message,
    // which fills the screen with the background colour and so hides the camera.
    Box(modifier = Modifier.fillMaxSize()) {
        if (hasCameraPermission) {
            CameraPreview(onFrame = viewModel::analyzeImage, modifier = Modifier.fillMaxSize())
            Text(
                text = stringResource(StringRes.scan_a_barcode),
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 32.dp),
                style = MaterialTheme.typography.h6
            )
        } else if (!permissionAsked) {
            // Runs when this branch enters the composition, so CameraPermissionShown is logged
            // once per appearance of the alert.
            LaunchedEffect(Unit) { viewModel.logEvent(ScanEvent.CameraPermissionShown()) }
            // Every way out of the alert sets permissionAsked, so the alert does not come back
            // while that saved flag holds; only confirm also launches the system permission
            // request.
            FsAlertDialog(
                titleRes = StringRes.camera_permission_alert_title,
                messageRes = StringRes.camera_permission_alert_text,
                confirmTextRes = StringRes.okay,
                dismissTextRes = StringRes.cancel,
                onConfirmButtonClick = {
                    permissionAsked = true
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                },
                onDismissButtonClick = { permissionAsked = true },
                onDismissRequest = { permissionAsked = true }
            )
        } else {
            // Opens this app's system details page, where the user can grant the camera permission
            // by hand.
            ScanMessage(
                titleRes = StringRes.camera_no_permission_title,
                messageRes = StringRes.camera_no_permission_subtitle,
                buttonRes = StringRes.go_to_settings,
                onButtonClick = {
                    context.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    )
                }
            )
        }
        // Both failures use the same layout with different text, and both retry through
        // retryLastScan; NoNetwork's analytics event is logged in the effect above.
        when (uiState) {
            is ScanState.ScanFailure.NoNetwork -> ScanMessage(
                titleRes = StringRes.no_internet_connection_title,
                messageRes = StringRes.no_internet_connection_message,
                buttonRes = StringRes.try_again,
                onButtonClick = viewModel::retryLastScan
            )
            is ScanState.ScanFailure.UnknownFailure -> ScanMessage(
                titleRes = StringRes.unknown_error_title,
                messageRes = StringRes.unknown_error_message,
                buttonRes = StringRes.try_again,
                onButtonClick = viewModel::retryLastScan
            )
            else -> Unit
        }
    }
}

/**
 * The camera preview; frames go to onFrame while this screen's lifecycle is at least STARTED.
 */
@Composable
fun CameraPreview(onFrame: (ImageProxy) -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so the same controller, and its camera session, outlives recompositions; a new
    // one is made only when CameraPreview re-enters the composition.
    val cameraController = remember { LifecycleCameraController(context) }
    // Keyed on the lifecycle owner: a new owner disposes the old binding and binds again.
    DisposableEffect(lifecycleOwner) {
        // The analyzer runs on the main thread and wraps the onFrame captured when this effect
        // starts, so a different onFrame passed later is used only after lifecycleOwner changes.
        // onFrame must close each ImageProxy, because CameraX holds back further frames until it
        // is closed.
        cameraController.setImageAnalysisAnalyzer(ContextCompat.getMainExecutor(context), ImageAnalysis.Analyzer(onFrame))
        cameraController.bindToLifecycle(lifecycleOwner)
        // Runs when CameraPreview leaves the composition or the lifecycle owner changes.
        onDispose {
            cameraController.unbind()
            cameraController.clearImageAnalysisAnalyzer()
        }
    }
    // The factory runs once per view creation; attaching the controller is what makes the
    // PreviewView show its frames.
    AndroidView(
        factory = { PreviewView(it).apply { controller = cameraController } },
        modifier = modifier
    )
}

/**
 * Fills the whole space with the theme background, so when drawn over the preview it covers the
 * camera entirely.
 */
@Composable
fun ScanMessage(
    titleRes: Int,
    messageRes: Int,
    buttonRes: Int,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(titleRes),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        Text(
            text = stringResource(messageRes),
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        // Full-width outlined button in the primary colour; its only action is onButtonClick.
        OutlinedButton(
            onClick = onButtonClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            border = BorderStroke(1.dp, MaterialTheme.colors.primary),
            shape = RoundedCornerShape(16.dp),
            contentPadding = PaddingValues(16.dp)
        ) {
            Text(text = stringResource(buttonRes), color = MaterialTheme.colors.primary)
        }
    }
}
