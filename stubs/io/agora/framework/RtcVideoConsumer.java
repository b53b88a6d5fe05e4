// Stand-in for the Agora/FaceUnity sample's RtcVideoConsumer (io.agora.framework.RtcVideoConsumer):
// the video source that hands camera frames to the RTC engine; no frames flow here.
package io.agora.framework;

import io.agora.rtc.mediaio.IVideoSource;

public class RtcVideoConsumer implements IVideoSource {
}
