/*
 * Shows a full-screen loading dialog with an animated image and an optional message, which the
 * back key can't cancel. The dialog is kept in one shared static reference. showWaitingDialog
 * builds and shows a new dialog and replaces any current one, and dismissDialog closes it.
 */
package com.ralmedex.chahot.util

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralmedex.chahot.R

class WaitingDialogUtil {
    companion object {
        /**
         * Holds only the shown dialog. A second show dismisses the first before replacing the
         * reference, so no dialog is left that dismissDialog can't reach.
         */
        var dialog: Dialog? = null
        fun showWaitingDialog(context: Context) {
            dialog?.dismiss()
            dialog = createLoadingDialog(context)
            dialog?.show()
        }

        fun dismissDialog(){
            dialog?.dismiss()
            // Clearing the reference makes a repeated dismiss a no-op and stops the static field
            // from keeping the dialog, and the Context it was built with, alive.
            dialog = null
        }

        /**
         * Builds the dialog but does not show it; the animation is started here, so it is already
         * running when the dialog appears.
         */
        fun createLoadingDialog(context: Context, msg: String? = ""): Dialog {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.layout_loading_dialog_1, null)// 得到加载view
            val layout = view.findViewById(R.id.dialog_view) as LinearLayout// 加载布局
            val spaceshipImage = view.findViewById(R.id.img) as ImageView
            val tipTextView = view.findViewById(R.id.tipTextView) as TextView
            // 加载动画
            val hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                    context, R.anim.loading_animation)
            // 使用ImageView显示动画
            spaceshipImage.startAnimation(hyperspaceJumpAnimation)
            // isEmpty is true for null and for the default empty message, so in both cases the tip
            // keeps the text given by the layout.
            if(!TextUtils.isEmpty(msg)) {
                tipTextView.text = msg// 设置加载信息
            }
            val loadingDialog = Dialog(context, R.style.loading_dialog)// 创建自定义样式dialog
            loadingDialog.setCancelable(false)// 不可以用“返回键”取消
            loadingDialog.setContentView(layout, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))// 设置布局
            return loadingDialog
        }

    }
}
