// Stand-in for the Agora/FaceUnity sample's RTC event callback (io.agora.rtcwithfu.RtcEngineEventHandler).
// Each callback defaults to doing nothing, so a screen overrides only the events it handles.
package io.agora.rtcwithfu;

public interface RtcEngineEventHandler {
    default void onUserJoined(int uid, int elapsed) {
    }

    default void onUserOffline(int uid, int reason) {
    }

    default void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }
}
