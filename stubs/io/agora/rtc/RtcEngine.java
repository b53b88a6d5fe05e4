// Stand-in for the Agora RTC engine (io.agora.rtc.RtcEngine). No network and no media: it keeps
// the channel it joined, whether the local preview runs and the video source, and tells its event
// handlers about joins and about remote users when asked to (remoteUserJoined/remoteUserOffline).
package io.agora.rtc;

import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtcwithfu.RtcEngineEventHandler;

public class RtcEngine {
    private final CopyOnWriteArrayList<RtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private IVideoSource videoSource;
    private String channel;
    private int localUid;
    private boolean previewing;

    public void addHandler(RtcEngineEventHandler handler) {
        if (!handlers.contains(handler)) handlers.add(handler);
    }

    public void removeHandler(RtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    public int setVideoSource(IVideoSource source) {
        videoSource = source;
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    /** Joins at once; uid 0 lets the engine pick one. Returns -1 while already in a channel. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channel != null) return -1;
        channel = channelName;
        localUid = uid != 0 ? uid : (channelName.hashCode() & 0x7fffffff) | 1;
        if (videoSource != null) videoSource.onStart();
        for (RtcEngineEventHandler h : handlers) h.onJoinChannelSuccess(channelName, localUid, 0);
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return -1;
        channel = null;
        if (videoSource != null) videoSource.onStop();
        return 0;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /** Reports a remote user entering the joined channel to the handlers. */
    public void remoteUserJoined(int uid) {
        if (channel != null) for (RtcEngineEventHandler h : handlers) h.onUserJoined(uid, 0);
    }

    /** Reports a remote user leaving the joined channel to the handlers. */
    public void remoteUserOffline(int uid, int reason) {
        if (channel != null) for (RtcEngineEventHandler h : handlers) h.onUserOffline(uid, reason);
    }
}
