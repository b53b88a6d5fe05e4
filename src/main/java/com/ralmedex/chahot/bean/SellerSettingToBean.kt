package com.ralmedex.chahot.bean

/** Editable profile of an anchor. */
data class SellerSettingToBean(
    var name: String? = null,
    var headIcon: String? = null,
    var birthday: String? = null,
    var introduction: String? = null
)
