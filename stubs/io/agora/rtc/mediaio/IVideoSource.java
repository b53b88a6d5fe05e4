// Stand-in for the Agora RTC SDK's custom video source (io.agora.rtc.mediaio.IVideoSource):
// the engine tells it when it starts and stops taking video.
package io.agora.rtc.mediaio;

public interface IVideoSource {
    void onStart();

    void onStop();
}
