// Stand-in for the Agora RTC engine (io.agora.rtc.RtcEngine). No network and no media: it keeps
// the channel it joined and tells its event handlers about a remote user joining when asked to
// (remoteUserJoined).
package io.agora.rtc;

import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtcwithfu.RtcEngineEventHandler;

public class RtcEngine {
    private final CopyOnWriteArrayList<RtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private String channel;

    public void addHandler(RtcEngineEventHandler handler) {
        if (!handlers.contains(handler)) handlers.add(handler);
    }

    public void removeHandler(RtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    /** Takes the video source; no frames flow here. */
    public int setVideoSource(IVideoSource source) {
        return 0;
    }

    /** Joins at once. Returns -1 while already in a channel. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channel != null) return -1;
        channel = channelName;
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return -1;
        channel = null;
        return 0;
    }

    public String getChannel() {
        return channel;
    }

    /** Reports a remote user entering the joined channel to the handlers. */
    public void remoteUserJoined(int uid) {
        if (channel != null) for (RtcEngineEventHandler h : handlers) h.onUserJoined(uid, 0);
    }
}
