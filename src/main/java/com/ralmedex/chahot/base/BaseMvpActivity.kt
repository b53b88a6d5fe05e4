/*
 * A screen base that owns one presenter for its lifetime and answers the IView calls with the
 * waiting dialog and toasts.
 */
package com.ralmedex.chahot.base

import android.os.Bundle
import com.ralmedex.chahot.util.WaitingDialogUtil
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView

abstract class BaseMvpActivity<V : IView, P : IPresenter<V>> : BaseActivity(), IView {
    var mPresenter: P? = null

    abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is made and attached before super.onCreate, because BaseActivity.onCreate
        // calls initView() and start(), which may already use mPresenter.
        mPresenter = createPresenter()
        mPresenter?.attachView(this as V)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detachView()
        mPresenter = null
    }

    override fun showLoading() = WaitingDialogUtil.showWaitingDialog(this)

    override fun hideLoading() = WaitingDialogUtil.dismissDialog()

    override fun showError(errorMsg: String) = showMsg(errorMsg)

    override fun showDefaultMsg(msg: String) = showMsg(msg)
}
