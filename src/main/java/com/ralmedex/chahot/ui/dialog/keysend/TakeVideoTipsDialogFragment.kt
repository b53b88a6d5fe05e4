/*
 * A bottom sheet-style tip offers two text actions: one calls mTakeVideo.takeVideo and then
 * closes, and the other only closes. onCreateDialog builds a plain untitled Dialog, inflates the
 * layout, and wires clicks through initView. It then stretches the window to full width at the
 * bottom with a transparent background.
 */
package com.ralmedex.chahot.ui.dialog.keysend

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseDialogFragment
import com.ralmedex.chahot.util.ViewUtils

class TakeVideoTipsDialogFragment : BaseDialogFragment(), View.OnClickListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no context, the base dialog is returned without this layout or its click handling.
        if (context != null) {
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val view = View.inflate(context, R.layout.dialog_take_video_tips, null)
            initView(view)
            dialog.setContentView(view)
            val window = dialog.window
            val params = window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            // The changed width and height take effect only once the attributes are written back
            // to the window.
            window?.attributes = params
            // dialog中布局的位置
            window?.setGravity(Gravity.BOTTOM)
            // 为窗口设置一个透明地背景
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }

    fun initView(view: View) {
        val takeVideo = view.findViewById<TextView>(R.id.take_video)
        val cancel = view.findViewById<TextView>(R.id.cancel)
        ViewUtils.setOnClickListeners(this, takeVideo, cancel)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.take_video -> {
                // The callback runs before the dialog closes. If mTakeVideo is unset, the tap just
                // closes the dialog.
                mTakeVideo?.takeVideo()
                dismiss()
            }
            R.id.cancel -> {
                dismiss()
            }
        }
    }

    interface TakeVideoInterface {
        fun takeVideo()
    }

    var mTakeVideo: TakeVideoInterface? = null
}
