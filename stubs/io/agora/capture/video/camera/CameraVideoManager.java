// Stand-in for the Agora sample's camera manager (io.agora.capture.video.camera.CameraVideoManager):
// configures the camera device, its local preview and preprocessor, and starts/stops capture.
// State only: no camera is opened and no frames are produced.
package io.agora.capture.video.camera;

import android.view.TextureView;

import io.agora.framework.PreprocessorFaceUnity;

public class CameraVideoManager {
    private final VideoCapture capture = new VideoCapture();
    private final PreprocessorFaceUnity preprocessor;
    private VideoCapture.VideoCaptureStateListener stateListener;
    private TextureView localPreview;
    private int localPreviewMirror;

    public CameraVideoManager(PreprocessorFaceUnity preprocessor) {
        this.preprocessor = preprocessor;
    }

    public PreprocessorFaceUnity getPreprocessor() {
        return preprocessor;
    }

    public void setCameraStateListener(VideoCapture.VideoCaptureStateListener listener) {
        stateListener = listener;
    }

    public void setPictureSize(int width, int height) {
        capture.width = width;
        capture.height = height;
    }

    public void setFrameRate(int frameRate) {
        capture.frameRate = frameRate;
    }

    public void setFacing(int facing) {
        capture.facing = facing;
    }

    public void setLocalPreviewMirror(int mirrorMode) {
        localPreviewMirror = mirrorMode;
    }

    public void setLocalPreview(TextureView view) {
        localPreview = view;
    }

    /** Capture needs a local preview to draw into; without one the state listener gets an error. */
    public void startCapture() {
        if (localPreview == null) {
            if (stateListener != null) stateListener.onCameraCaptureError(1, "no local preview set");
            return;
        }
        capture.capturing = true;
    }

    public void stopCapture() {
        capture.capturing = false;
    }

    public boolean isCapturing() {
        return capture.capturing;
    }
}
