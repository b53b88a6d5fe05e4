// Stand-in for the Agora/FaceUnity sample's RtcVideoConsumer (io.agora.framework.RtcVideoConsumer):
// the video source that hands camera frames to the RTC engine. State only: whether the engine is
// taking video from it.
package io.agora.framework;

import io.agora.rtc.mediaio.IVideoSource;

public class RtcVideoConsumer implements IVideoSource {
    private boolean consuming;

    @Override
    public void onStart() {
        consuming = true;
    }

    @Override
    public void onStop() {
        consuming = false;
    }

    public boolean isConsuming() {
        return consuming;
    }
}
