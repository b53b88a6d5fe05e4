// Stand-in for the FaceUnity beauty renderer (com.faceunity.nama.FURenderer). No GL thread and no
// frames: queued events run at once, and only the device orientation and the track listener are
// kept.
package com.faceunity.nama;

public class FURenderer {
    public static final int TRACK_TYPE_FACE = 0;

    /** Track status listener: status is how many faces/bodies of that type are tracked. */
    public interface OnTrackStatusChangedListener {
        void onTrackStatusChanged(int type, int status);
    }

    private OnTrackStatusChangedListener trackStatusListener;
    private int deviceOrientation;

    /** Sets the track status listener. */
    public void setOnTrackStatusChangedListener(OnTrackStatusChangedListener listener) {
        trackStatusListener = listener;
    }

    /** Queues an event for the render thread; there is none here, so it runs now. */
    public void queueEvent(Runnable event) {
        event.run();
    }

    /** Sets the device orientation (0, 90, 180 or 270) used to find faces. */
    public void onDeviceOrientationChanged(int orientation) {
        deviceOrientation = orientation;
    }

    /** Sets the renderer up; with no frames, nothing is tracked, which the listener is told. */
    public void onSurfaceCreated() {
        if (trackStatusListener != null) trackStatusListener.onTrackStatusChanged(TRACK_TYPE_FACE, 0);
    }

    /** Releases the renderer; this stand-in holds nothing to release. */
    public void onSurfaceDestroyed() {
    }

    public int getDeviceOrientation() {
        return deviceOrientation;
    }
}
