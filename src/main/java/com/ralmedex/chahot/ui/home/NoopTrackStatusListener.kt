/*
 * A shared listener object that ignores FaceUnity track-status change callbacks.
 */
package com.ralmedex.chahot.ui.home

import com.faceunity.nama.FURenderer

object NoopTrackStatusListener: FURenderer.OnTrackStatusChangedListener {
    override fun onTrackStatusChanged(type: Int, status: Int) {
    }

}
