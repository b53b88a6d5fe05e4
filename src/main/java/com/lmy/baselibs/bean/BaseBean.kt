package com.lmy.baselibs.bean

/** Envelope every API answer shares: a result code and a server tip. */
open class BaseBean(var code: Int = 0, var tip: String? = null)
