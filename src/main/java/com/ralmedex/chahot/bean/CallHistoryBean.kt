package com.ralmedex.chahot.bean

data class CallHistoryBean(var uuid: String? = null, var headIcon: String? = null)
