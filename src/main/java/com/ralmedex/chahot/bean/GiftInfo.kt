package com.ralmedex.chahot.bean

/** Gift of the gift panel; [isSelect] is its pick state there, [num] how many are sent. */
data class GiftInfo(
    var id: Int? = null,
    var isSelect: Boolean = false,
    var price: Int? = null,
    var name: String? = null,
    var icon: String? = null,
    var svg: String? = null,
    var num: Int = 1,
    var type: Int? = null
)
