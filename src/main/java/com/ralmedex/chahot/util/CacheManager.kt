package com.ralmedex.chahot.util

import com.lmy.baselibs.utils.SpUtil

/** The signed-in user's cached data in the app store (device and server settings stay). */
object CacheManager {
    private val USER_KEYS = arrayOf(
        "roleUuid", "bindPhone", "loggedIn", "nickName", "sex", "birthday", "type", "headIcon",
        "fillData", "vip", "userFirstCharge", "sugarCount", "subscribed", "productId", "coinBalance"
    )

    fun clear() = SpUtil.remove(*USER_KEYS)
}
