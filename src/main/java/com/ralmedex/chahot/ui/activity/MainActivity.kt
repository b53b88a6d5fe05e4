package com.ralmedex.chahot.ui.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralmedex.chahot.R
import com.ralmedex.chahot.app.App
import com.ralmedex.chahot.base.BaseActivity
import com.ralmedex.chahot.event.HiddeMatchSuccEvent
import com.ralmedex.chahot.ui.home.HomeCFragment
import com.ralmedex.chahot.ui.home.MatchNewFragment
import com.ralmedex.chahot.util.ViewUtils
import org.greenrobot.eventbus.EventBus

/**
 * Main screen: the home tab (HomeCFragment) and the match tab (MatchNewFragment). Each tab is added
 * the first time it is chosen and then shown or hidden; the App flags the tabs read follow the
 * chosen tab.
 */
class MainActivity : BaseActivity(), View.OnClickListener {
    private var homeFragment: HomeCFragment? = null
    private var matchFragment: MatchNewFragment? = null
    private var matchSelected = false

    override fun attachLayoutRes(): Int = R.layout.activity_main

    override fun start() {
        ViewUtils.setOnClickListeners(this, findViewById<TextView>(R.id.tabHome), findViewById<TextView>(R.id.tabMatch))
        selectTab(false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tabHome -> selectTab(false)
            R.id.tabMatch -> selectTab(true)
        }
    }

    private fun selectTab(match: Boolean) {
        val leavingMatch = matchSelected && !match
        matchSelected = match
        // Set before the match tab resumes: its onResume asks for the camera only while selected.
        App.instance().setMatchTabSelected(match)
        App.instance().setMatchPageActive(match)
        if (!match) App.instance().setCurrentPage("首页")
        val transaction = supportFragmentManager.beginTransaction()
        val existing: Fragment? = if (match) matchFragment else homeFragment
        val shown = existing ?: (if (match) MatchNewFragment().also { matchFragment = it } else HomeCFragment().also { homeFragment = it })
            .also { transaction.add(R.id.mainContainer, it) }
        listOfNotNull(homeFragment, matchFragment).filter { it !== shown }.forEach { transaction.hide(it) }
        transaction.show(shown).commitNow()
        findViewById<TextView>(R.id.tabHome).isSelected = !match
        findViewById<TextView>(R.id.tabMatch).isSelected = match
        if (leavingMatch) {
            // A shown match result is dropped and the camera stops while the tab is hidden.
            EventBus.getDefault().post(HiddeMatchSuccEvent(true))
            matchFragment?.onPause()
        } else if (match && existing != null) {
            // Back on the match tab: preview and ripple restart as on its first showing.
            matchFragment?.reloadState()
        }
    }

    override fun onResume() {
        super.onResume()
        App.instance().setMatchPageActive(matchSelected)
    }

    override fun onPause() {
        super.onPause()
        App.instance().setMatchPageActive(false)
    }
}
