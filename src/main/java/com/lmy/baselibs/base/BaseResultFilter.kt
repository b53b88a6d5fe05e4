package com.lmy.baselibs.base

import com.lmy.baselibs.bean.BaseBean

/** Decides whether an answer counts as success; the app registers its own in [registered]. */
interface BaseResultFilter {
    fun filtration(bean: BaseBean): Boolean

    companion object {
        /** The filter the request helpers ask; with none registered every answer passes. */
        var registered: BaseResultFilter? = null
    }
}
