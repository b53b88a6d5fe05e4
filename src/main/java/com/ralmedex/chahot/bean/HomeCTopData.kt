package com.ralmedex.chahot.bean

/** Top pick on the call-screen home; [status]: 0 and 2 busy, 1 free. */
data class HomeCTopData(
    var uuid: String? = null,
    var userName: String? = null,
    var headIcon: String? = null,
    var countryIcon: String? = null,
    var status: Int = 0
)
