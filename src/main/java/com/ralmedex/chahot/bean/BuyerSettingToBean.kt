package com.ralmedex.chahot.bean

/** Editable profile of a user. */
data class BuyerSettingToBean(var name: String? = null, var headIcon: String? = null, var birthday: String? = null)
