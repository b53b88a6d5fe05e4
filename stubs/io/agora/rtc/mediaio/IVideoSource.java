// Stand-in for the Agora RTC SDK's custom video source (io.agora.rtc.mediaio.IVideoSource):
// the type the engine takes its video from. No frames flow here.
package io.agora.rtc.mediaio;

public interface IVideoSource {
}
