/*
 * Uuid of the user whose videos are listed; may be null.
 */
package com.ralmedex.chahot.request

data class VideoListRequest(var uuid: String?)
