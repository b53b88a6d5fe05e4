/*
 * Switches between two history pages with tabs. select hides every page made so far, creates the
 * chosen page on first use with its type in the "history_type" argument, then shows it and marks
 * only its tab selected. types, tabs and fragments are indexed alike, so index i means the same
 * type in all three arrays.
 */
package com.ralmedex.chahot.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseActivity
import com.ralmedex.chahot.event.DeleteHistoryEvent
import com.ralmedex.chahot.ui.home.CallHistoryIncomingFragment
import com.ralmedex.chahot.util.ViewUtils
import org.greenrobot.eventbus.EventBus

/**
 * Call history, one CallHistoryIncomingFragment per history type, each added the first time its
 * tab is chosen; delete asks the shown type's page to confirm and clear its list.
 */
class CallHistoryActivity : BaseActivity(), View.OnClickListener {
    private val types = arrayOf("incoming", "outgoing")
    /**
     * Tab view ids, in the same order as types.
     */
    private val tabs = intArrayOf(R.id.historyIncoming, R.id.historyOutgoing)
    private val fragments = arrayOfNulls<CallHistoryIncomingFragment>(types.size)
    private var selected = 0

    override fun attachLayoutRes(): Int = R.layout.activity_call_history

    override fun start() {
        mTitleProxy.setTitle(this, R.string.call_history)
        ViewUtils.setOnClickListeners(this, *tabs.map { findViewById<TextView>(it) }.toTypedArray(), findViewById<TextView>(R.id.historyDelete))
        // Opens on the first type, "incoming".
        select(0)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.historyDelete -> EventBus.getDefault().post(DeleteHistoryEvent(types[selected]))
            else -> tabs.indexOf(v?.id ?: 0).takeIf { it >= 0 }?.let { select(it) }
        }
    }

    private fun select(index: Int) {
        selected = index
        val transaction = supportFragmentManager.beginTransaction()
        fragments.filterNotNull().forEach { transaction.hide(it) }
        val fragment = fragments[index] ?: CallHistoryIncomingFragment().apply {
            arguments = Bundle().apply { putString("history_type", types[index]) }
            fragments[index] = this
            transaction.add(R.id.historyContainer, this)
        }
        // commitNow applies the hide, add and show at once, before the tab highlights change.
        transaction.show(fragment).commitNow()
        tabs.forEachIndexed { i, id -> findViewById<TextView>(id).isSelected = i == index }
    }
}
