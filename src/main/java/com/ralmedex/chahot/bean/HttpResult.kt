package com.ralmedex.chahot.bean

import com.lmy.baselibs.bean.BaseBean

/** API envelope: [code] and [tip] from [BaseBean] plus the payload; `val` so callers can smart-cast it. */
open class HttpResult<T>(val data: T? = null) : BaseBean()
