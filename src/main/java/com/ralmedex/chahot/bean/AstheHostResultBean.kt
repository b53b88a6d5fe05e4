package com.ralmedex.chahot.bean

/** State of the become-a-host application. */
data class AstheHostResultBean(var status: Int = 0)
