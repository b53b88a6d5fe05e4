package com.ralmedex.chahot.bean

/** Anchor center summary; [token] is the coin income. */
data class AnchorCenterBean(var token: Int = 0)
