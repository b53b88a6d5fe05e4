package com.ralmedex.chahot.constants

import com.lmy.baselibs.cache.SessionCache
import com.lmy.baselibs.utils.SpUtil

/** App-wide switches and subscription state; same store and keys as [UserPrefs.AppConfig]. */
object AppConfig {
    fun trackSwitch(): Int = UserPrefs.AppConfig.trackSwitch()
    fun setToken(token: String?) { SessionCache.instance.token = token ?: "" }
    fun setSubscribed(subscribed: Boolean) = SpUtil.put("subscribed", subscribed)
    fun setProductId(productId: String?) = SpUtil.put("productId", productId)
}
