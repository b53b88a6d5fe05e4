package com.ralmedex.chahot.base

import android.app.Activity
import android.os.Bundle
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lmy.baselibs.log.LogUtils
import com.lmy.baselibs.utils.ToastUtils
import com.yanzhenjie.permission.AndPermission
import org.greenrobot.eventbus.EventBus

/**
 * Every screen: sets its layout, then initView() and start(); keeps the stack of open screens so
 * that code without a context can reach the top one.
 */
abstract class BaseActivity : FragmentActivity() {
    val mTitleProxy = TitleProxy()

    /** The last gift animation asked for (the animation player is not part of this build). */
    var playingSvga: String? = null
        private set

    abstract fun attachLayoutRes(): Int

    open fun initView() {}

    abstract fun start()

    open fun useEventBus(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activities.add(this)
        setContentView(attachLayoutRes())
        if (useEventBus()) EventBus.getDefault().register(this)
        initView()
        start()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (useEventBus()) EventBus.getDefault().unregister(this)
        activities.remove(this)
    }

    fun startActivity(clazz: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(this, clazz)
        bundle?.let { intent.putExtras(it) }
        startActivity(intent)
    }

    fun checkPermissom(permissions: Array<String>, granted: () -> Unit, denied: () -> Unit) {
        AndPermission.with(this).runtime().permission(*permissions)
            .onGranted { granted() }
            .onDenied { denied() }
            .start()
    }

    fun showMsg(msg: String) = ToastUtils.show(this, msg)

    fun playSvga(url: String?) {
        playingSvga = url
        LogUtils.log(this, "playSvga:$url")
    }

    /** Title bar settings of a screen, applied to the window's own title. */
    class TitleProxy {
        fun setTitle(activity: Activity, title: Int) { activity.setTitle(title) }
        fun setTitle(activity: Activity, title: String) { activity.title = title }
        fun setBackVisible(activity: Activity, visible: Boolean) { activity.actionBar?.setDisplayHomeAsUpEnabled(visible) }
        fun setLeftIcon(icon: Int) { BaseActivity.getCurrentActivity()?.actionBar?.setHomeAsUpIndicator(icon) }
        fun setDividerVisible(visible: Boolean) { BaseActivity.getCurrentActivity()?.actionBar?.elevation = if (visible) 4f else 0f }
        fun setStatusBarLight(activity: Activity, light: Boolean) {
            val decor = activity.window.decorView
            decor.systemUiVisibility = if (light) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    companion object {
        private val activities = mutableListOf<BaseActivity>()

        /** The screen on top, or null when none is open. */
        @JvmStatic
        fun getCurrentActivity(): BaseActivity? = activities.lastOrNull { !it.isFinishing } ?: activities.lastOrNull()
    }
}
