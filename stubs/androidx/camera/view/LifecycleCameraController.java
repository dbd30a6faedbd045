// Stand-in for CameraX (androidx.camera.view.LifecycleCameraController), not the real library:
// only the members the app calls. The camera runs while the bound lifecycle is at least STARTED.
package androidx.camera.view;

import android.content.Context;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCameraController extends CameraController {
    private LifecycleOwner lifecycleOwner;
    private final LifecycleEventObserver observer = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) startCamera();
        else if (event == Lifecycle.Event.ON_STOP) stopCamera();
        else if (event == Lifecycle.Event.ON_DESTROY) unbind();
    };

    public LifecycleCameraController(Context context) {
        super(context);
    }

    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        unbind();
        this.lifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(observer);
    }

    public void unbind() {
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().removeObserver(observer);
        lifecycleOwner = null;
        stopCamera();
    }
}
