package com.ralmedex.chahot.view.controller

import android.view.View
import android.view.ViewGroup

object PlayerViewHelper {
    /** Takes the shared player out of the page it sits in, so it can be added to another. */
    fun detach(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
