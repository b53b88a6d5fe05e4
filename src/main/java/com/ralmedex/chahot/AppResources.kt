package com.ralmedex.chahot

/**
 * Named access to the resource ids some screens look up; each member is the R value of the same name.
 */
object AppResources {
    object Id {
        val rclvCallHistory = R.id.rclvCallHistory
        val refreshLayout = R.id.refreshLayout
    }
}
