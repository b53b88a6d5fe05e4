/*
 * Plays one video from a path passed in the launching intent and ties a VideoView to the activity
 * lifecycle. initView reads the extras, sets the URL through jointSourcePath, attaches a standard
 * controller and starts playback. The lifecycle callbacks then pause, resume and release that same
 * player, and back presses reach the player first.
 */
package com.ralmedex.chahot.ui.activity

import com.dueeeke.videocontroller.StandardVideoController
import com.dueeeke.videoplayer.player.VideoView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseActivity
import com.ralmedex.chahot.ext.jointSourcePath

class PlayVideoNewActivity : BaseActivity() {

    companion object {
        const val VIDEO_COVER_PATH = "video_cover_path"
        const val VIDEO_PATH = "video_path"
    }

    override fun attachLayoutRes(): Int = R.layout.activity_play_video_new


    override fun start() {

    }

    override fun initView() {


        val bundle = intent.extras
        // A missing bundle or extra gives an empty path, which is still passed to jointSourcePath.
        val videoPath = bundle?.getString(VIDEO_PATH) ?: ""
        val videoCoverPath =  bundle?.getString(VIDEO_COVER_PATH) ?: ""

        findViewById<VideoView>(R.id.player).setUrl(jointSourcePath(videoPath))
        val controller = StandardVideoController(this)
        // Adds the library's default controls with an empty title and live mode off.
        controller.addDefaultControlComponent("", false)
        findViewById<VideoView>(R.id.player).setVideoController(controller)

        // Playback starts only after the URL and controller are set.
        findViewById<VideoView>(R.id.player).start()
    }

    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.player).pause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<VideoView>(R.id.player).resume()
    }


    override fun onDestroy() {
        super.onDestroy()
        findViewById<VideoView>(R.id.player).release()
    }


    override fun onBackPressed() {
        // The activity closes only when the player does not handle back itself.
        if(!findViewById<VideoView>(R.id.player).onBackPressed()) {
            super.onBackPressed()
        }
    }


}
