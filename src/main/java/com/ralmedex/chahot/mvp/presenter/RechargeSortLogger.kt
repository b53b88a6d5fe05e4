package com.ralmedex.chahot.mvp.presenter

import android.util.Log
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.RechargeSortInfo

/**
 * Implementing the function type lets this object be passed directly as an error callback.
 */
internal object RechargeSortLogger : (HttpResult<List<RechargeSortInfo>>) -> Unit {

    fun logResult(result: HttpResult<List<RechargeSortInfo>>) {
        Log.e("tag",result.code.toString())
    }

    override fun invoke(result: HttpResult<List<RechargeSortInfo>>) {
        logResult(result)
    }
}
