package com.ralmedex.chahot.bean

/** Gifts received during a call. */
data class VideoGiftBean(var giftCount: Int = 0, var token: Int = 0)
