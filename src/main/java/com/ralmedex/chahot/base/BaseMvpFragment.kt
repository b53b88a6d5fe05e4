/*
 * Base fragment that connects a presenter to its view and runs a one-time lazy load. onCreateView
 * inflates the subclass layout. onViewCreated then creates the presenter, attaches this fragment
 * to it, registers on EventBus if asked, and calls initView before initData. onResume and
 * setUserVisibleHint both go through loadIfShown, so lazyLoad waits until the fragment is resumed,
 * visible and not hidden. onDestroyView unregisters from EventBus and detaches the presenter.
 */
package com.ralmedex.chahot.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import com.lmy.baselibs.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * A screen part: inflates its layout, attaches its presenter, then initView() and initData();
 * lazyLoad() runs once, the first time the fragment is shown to the user.
 */
abstract class BaseMvpFragment<V : IView, P : IPresenter<V>> : Fragment(), IView {
    var mPresenter: P? = null
    /**
     * Set before lazyLoad runs and never reset, so a recreated view on the same instance does not
     * load again.
     */
    private var loaded = false

    /** True between showLoading and hideLoading; subclasses show their own waiting dialog. */
    var loading = false
        private set

    abstract fun attachLayoutRes(): Int

    abstract fun createPresenter(): P

    open fun initView(view: View) {}

    open fun initData() {}

    open fun lazyLoad() {}

    open fun useEventBus(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(attachLayoutRes(), container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter = createPresenter()
        // The unchecked cast only holds if each subclass implements V itself.
        mPresenter?.attachView(this as V)
        if (useEventBus()) EventBus.getDefault().register(this)
        initView(view)
        initData()
    }

    override fun onResume() {
        super.onResume()
        loadIfShown()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Without the isResumed check, the hint could fire before the view exists; onResume covers
        // that case.
        if (isResumed) loadIfShown()
    }

    private fun loadIfShown() {
        if (!loaded && userVisibleHint && !isHidden && view != null) {
            loaded = true
            lazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (useEventBus()) EventBus.getDefault().unregister(this)
        mPresenter?.detachView()
    }

    fun startActivity(context: Context?, clazz: Class<*>) {
        context?.startActivity(Intent(context, clazz))
    }

    override fun showLoading() { loading = true }

    override fun hideLoading() { loading = false }

    override fun showError(errorMsg: String) { context?.let { ToastUtils.show(it, errorMsg) } }

    override fun showDefaultMsg(msg: String) { context?.let { ToastUtils.show(it, msg) } }
}
