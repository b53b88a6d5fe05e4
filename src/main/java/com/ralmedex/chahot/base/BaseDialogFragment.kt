/*
 * Gives dialogs a presenter made on demand rather than at creation: initPresenter, initData and
 * getPresenter each create and attach it the first time. onDestroy detaches and drops it, so a
 * later getPresenter would make a fresh one. As an IView, the dialog shows loading through
 * WaitingDialogUtil and turns messages into short toasts, skipped while the fragment has no
 * context.
 */
package com.ralmedex.chahot.base

import androidx.fragment.app.DialogFragment
import com.ralmedex.chahot.util.WaitingDialogUtil
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import com.lmy.baselibs.utils.ToastUtils

open class BaseDialogFragment : DialogFragment()

abstract class BaseMvpDialogFragment<V : IView, P : IPresenter<V>> : BaseDialogFragment(), IView {
    private var presenter: P? = null

    abstract fun createPresenter(): P

    /** Creates and attaches the presenter; the dialogs call it before their first request. */
    @Suppress("UNCHECKED_CAST")
    fun initPresenter() {
        // The null check keeps repeated calls to one presenter, attached once.
        if (presenter == null) {
            presenter = createPresenter()
            presenter?.attachView(this as V)
        }
    }

    /** Prepares the dialog's data source, its presenter. */
    open fun initData() = initPresenter()

    fun getPresenter(): P? {
        initPresenter()
        return presenter
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
        presenter = null
    }

    override fun showLoading() { context?.let { WaitingDialogUtil.showWaitingDialog(it) } }

    override fun hideLoading() = WaitingDialogUtil.dismissDialog()

    override fun showError(errorMsg: String) { context?.let { ToastUtils.show(it, errorMsg) } }

    override fun showDefaultMsg(msg: String) { context?.let { ToastUtils.show(it, msg) } }
}
