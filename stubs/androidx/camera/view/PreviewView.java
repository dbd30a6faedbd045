// Stand-in for CameraX (androidx.camera.view.PreviewView), not the real library: only the members
// the app calls. It shows the picture the camera stand-in sees.
package androidx.camera.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.io.IOException;

public class PreviewView extends FrameLayout {
    private CameraController controller;

    public PreviewView(Context context) {
        super(context);
    }

    public void setController(CameraController controller) {
        this.controller = controller;
        removeAllViews();
        if (controller == null) return;
        ImageView picture = new ImageView(getContext());
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        try {
            byte[] bytes = FileFrames.pictureBytes();
            picture.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } catch (IOException e) {
            // no picture: an empty preview
        }
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CameraController getController() {
        return controller;
    }
}
