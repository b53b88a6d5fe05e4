package com.ralmedex.chahot.bean

/** Profile of an anchor. */
data class ProfileSellerBean(
    var uuid: String? = null,
    var name: String? = null,
    var headIcon: String? = null,
    var introduction: String? = null
)
