package com.ralmedex.chahot.base

import android.os.Bundle
import android.widget.ImageView
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.agora.capture.video.camera.CameraVideoManager
import io.agora.framework.PreprocessorFaceUnity
import io.agora.rtc.RtcEngine
import io.agora.rtcwithfu.RtcEngineEventHandler

/**
 * A screen part that uses the camera and the RTC engine: hands out the app's one engine and camera
 * manager and registers the fragment for engine events when it listens to them. Its videoView is
 * the layout's own, through the synthetic view properties.
 */
abstract class BaseEngineFragment<V : IView, P : IPresenter<V>> : BaseMvpFragment<V, P>() {
    val rtcEngine: RtcEngine? get() = engine
    val cameraManager: CameraVideoManager? get() = camera

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (this as? RtcEngineEventHandler)?.let { engine.addHandler(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        (this as? RtcEngineEventHandler)?.let { engine.removeHandler(it) }
    }

    /** Shows the named animation in [view] (the animation player is not part of this build). */
    fun playSvga(view: ImageView?, assetName: String, scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER) {
        view?.scaleType = scaleType
        view?.contentDescription = assetName
        view?.visibility = android.view.View.VISIBLE
    }

    companion object {
        val engine: RtcEngine by lazy { RtcEngine() }
        val camera: CameraVideoManager by lazy { CameraVideoManager(PreprocessorFaceUnity()) }
    }
}
