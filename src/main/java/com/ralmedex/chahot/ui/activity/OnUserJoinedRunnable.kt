/*
 * Singleton runnable whose run method does nothing when executed.
 */
package com.ralmedex.chahot.ui.activity

object OnUserJoinedRunnable : Runnable {
    override fun run() {
    }
}
