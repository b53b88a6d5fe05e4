/*
 * Accepts TIMCallBack success and error reports and ignores both.
 */
package com.ralmedex.chahot.ui.activity

import com.tencent.imsdk.TIMCallBack

class AddMessageTimCallback : TIMCallBack {

    override fun onSuccess() {
    }

    override fun onError(code: Int, desc: String) {
    }
}
