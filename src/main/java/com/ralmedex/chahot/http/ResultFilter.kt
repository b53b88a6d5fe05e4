/*
 * Decides by response code whether a server result counts as success: only codes 200 and 1 return
 * true, and every other code returns false. Codes 11003 and 602 also show the tip and log out from
 * the current activity, and unlisted codes only show the tip.
 */
package com.ralmedex.chahot.http

import com.ralmedex.chahot.app.App
import com.ralmedex.chahot.base.BaseActivity
import com.ralmedex.chahot.ext.userLogout
import com.lmy.baselibs.base.BaseResultFilter
import com.lmy.baselibs.bean.BaseBean
import com.lmy.baselibs.ext.log
import com.lmy.baselibs.utils.ToastUtils

class ResultFilter : BaseResultFilter {
    override fun filtration(bean: BaseBean): Boolean {
        log("111111:${bean.code}")
        return when (bean.code) {
            200, 1 -> true
            // The tip is shown first; if there is no current activity, the userLogout call is
            // skipped and only the toast appears.
            11003 -> {
                bean.tip?.run {
                    ToastUtils.show(App.instance(), this)
                }
                BaseActivity.getCurrentActivity()?.run {
                    userLogout()
                }

                false
            }
            // Handled exactly like 11003.
            602 -> {
                bean.tip?.run {
                    ToastUtils.show(App.instance(), this)
                }
                BaseActivity.getCurrentActivity()?.run {
                    userLogout()
                }
                false
            }
            // These codes fail without showing the tip
            12059 -> {
                false
            }
            12066 -> {
                false
            }
            12067 -> {
                false
            }
            12025 ->
                false
            else -> {
                bean.tip?.run {
                    ToastUtils.show(App.instance(), this)
                }
                false
            }
        }
    }
}
