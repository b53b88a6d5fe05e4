package com.ralmedex.chahot.bean

/** Where to fetch the server config and whether it must be fetched again. */
data class BaseConfigBean(
    var whetherNeedReload: Boolean = false,
    var configPath: String = "",
    var configVersion: Int = 0
)
