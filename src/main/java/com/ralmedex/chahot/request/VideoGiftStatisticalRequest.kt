/*
 * Carries one nullable callId and nothing else.
 */
package com.ralmedex.chahot.request

data class VideoGiftStatisticalRequest(var callId: String?)
