/*
 * Builds a platform AlertDialog from string arguments. The dialog has a message, a negative and a
 * positive button that call the listener's onCancel or onConfirm, and, when an "avator" argument
 * is present, an 80 dp picture centred in a frame as its custom view. The listener sits in a field
 * and is looked up only when a button is clicked.
 */
package com.ralmedex.chahot.ui.dialog.keysend

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.ralmedex.chahot.base.BaseDialogFragment
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.ext.joinCutSourcePath
import com.lmy.baselibs.utils.ScreenUtil

/**
 * A two-button prompt. Arguments: "tips_title" (the question), "button_left" (cancel),
 * "button_right" (confirm) and, optionally, "avator" (a picture shown above the buttons).
 */
class BaseTips2DialogFragment : BaseDialogFragment() {

    interface BaseTips2DialogListener {
        fun onConfirm()
        fun onCancel()
    }

    private var listener: BaseTips2DialogListener? = null

    /** Read when a button is pressed, so it may be set after show(). */
    fun setListener(listener: BaseTips2DialogListener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val builder = AlertDialog.Builder(context)
            .setMessage(arguments?.getString("tips_title"))
            .setNegativeButton(arguments?.getString("button_left")) { _, _ -> listener?.onCancel() }
            .setPositiveButton(arguments?.getString("button_right")) { _, _ -> listener?.onConfirm() }
        val avator = arguments?.getString("avator")
        // A null or empty avator skips the picture, so the dialog shows only the message and the
        // buttons.
        if (!avator.isNullOrEmpty()) {
            val size = ScreenUtil.dp2px(context, 80f)
            // The image URI is the path that joinCutSourcePath builds from avator.
            val picture = SimpleDraweeView(context).apply { setImageURI(AppConstants.instance.joinCutSourcePath(avator, 200)) }
            builder.setView(FrameLayout(context).apply { addView(picture, FrameLayout.LayoutParams(size, size, Gravity.CENTER)) })
        }
        return builder.create()
    }
}
