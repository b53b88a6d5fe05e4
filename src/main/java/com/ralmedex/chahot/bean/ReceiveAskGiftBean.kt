package com.ralmedex.chahot.bean

/** Gift the other side asked for during a call. */
data class ReceiveAskGiftBean(
    var id: Int? = null,
    var price: Int? = null,
    var name: String? = null,
    var icon: String? = null,
    var svg: String? = null,
    var type: Int? = null
)
