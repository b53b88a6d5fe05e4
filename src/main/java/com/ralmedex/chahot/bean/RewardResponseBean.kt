package com.ralmedex.chahot.bean

/** Answer to a sent gift; [token] is the coin balance left. */
data class RewardResponseBean(var token: Int = 0)
