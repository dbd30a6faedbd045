// Stand-in for CameraX (androidx.camera.view.CameraController), not the real library: only the
// members the app calls. While bound and started, frames from FileFrames go to the analyzer.
package androidx.camera.view;

import android.content.Context;
import androidx.camera.core.ImageAnalysis;
import java.util.concurrent.Executor;

public abstract class CameraController {
    final Context context;
    private Executor analysisExecutor;
    private ImageAnalysis.Analyzer analyzer;
    private boolean running;
    private FileFrames frames;

    CameraController(Context context) {
        this.context = context;
    }

    public void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        this.analysisExecutor = executor;
        this.analyzer = analyzer;
        restartFrames();
    }

    public void clearImageAnalysisAnalyzer() {
        this.analysisExecutor = null;
        this.analyzer = null;
        restartFrames();
    }

    void startCamera() {
        running = true;
        restartFrames();
    }

    void stopCamera() {
        running = false;
        restartFrames();
    }

    private synchronized void restartFrames() {
        if (frames != null) frames.stop();
        frames = null;
        if (running && analyzer != null) {
            frames = new FileFrames(analysisExecutor, analyzer);
            frames.start();
        }
    }
}
