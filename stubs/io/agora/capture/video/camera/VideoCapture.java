// Stand-in for the Agora sample's camera device (io.agora.capture.video.camera.VideoCapture).
// State only: the capture settings and whether it is capturing; no camera is opened.
package io.agora.capture.video.camera;

public class VideoCapture {
    public interface VideoCaptureStateListener {
        void onFirstCapturedFrame(int width, int height);

        void onCameraCaptureError(int error, String msg);
    }

    int width = 1280;
    int height = 720;
    int frameRate = 24;
    int facing;
    boolean capturing;
}
