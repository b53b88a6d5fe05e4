/*
 * Video source, cover and verify code, each nullable, sent together.
 */
package com.ralmedex.chahot.request

data class VideoAuthRequest(var videoSource: String?, var videoCover: String?, var verifyCode: String?)
