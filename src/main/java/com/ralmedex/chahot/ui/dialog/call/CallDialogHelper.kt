package com.ralmedex.chahot.ui.dialog.call

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.ralmedex.chahot.R
import com.ralmedex.chahot.app.App
import com.ralmedex.chahot.ui.activity.RechargeNewActivity
import com.ralmedex.chahot.ui.dialog.keysend.BaseTips2DialogFragment

object CallDialogHelper {
    /** Tells the caller the balance is too low to call the user pictured by [avator], offering a recharge. */
    fun show(fragmentManager: FragmentManager, avator: String?) {
        val app = App.instance()
        val dialog = BaseTips2DialogFragment()
        dialog.arguments = Bundle().apply {
            putString("tips_title", app.getString(R.string.balance_not_enough))
            putString("button_left", app.getString(R.string.cancel_1))
            putString("button_right", app.getString(R.string.recharge))
            putString("avator", avator)
        }
        dialog.setListener(object : BaseTips2DialogFragment.BaseTips2DialogListener {
            override fun onConfirm() {
                dialog.activity?.let { it.startActivity(Intent(it, RechargeNewActivity::class.java)) }
            }

            override fun onCancel() {
                // The prompt closes and the call is not made.
            }
        })
        dialog.show(fragmentManager, "CallDialogHelper")
    }
}
