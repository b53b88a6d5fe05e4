package com.ralmedex.chahot.constants

import com.lmy.baselibs.utils.SpUtil

/** App-wide switches and subscription state; same store and keys as [UserPrefs.AppConfig]. */
object AppConfig {
    fun trackSwitch(): Int = UserPrefs.AppConfig.trackSwitch()
    /** The pushed coin balance ("token" is coins here), apart from the sign-in token. */
    fun setToken(token: String?) = SpUtil.put("coinBalance", token)
    fun setSubscribed(subscribed: Boolean) = SpUtil.put("subscribed", subscribed)
    fun setProductId(productId: String?) = SpUtil.put("productId", productId)
}
