/*
 * A bottom-anchored dialog shows a two-column grid of complaint options and lets the user toggle
 * each one on or off. showComplainDialog puts the options in the arguments bundle, and
 * onCreateView reads them back under the same key. Each tap flips the item's select flag and adds
 * it to selectList or removes it. The complain button passes selectList to mDismiss.complain and
 * then dismisses the dialog, which triggers onDismiss and mDismiss.dismiss, so one press reaches
 * both callbacks in that order. mDismiss is read only on click and on dismiss, so the caller can
 * set it on the returned dialog.
 */
package com.ralmedex.chahot.ui.dialog.keysend

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseDialogFragment
import com.ralmedex.chahot.bean.DialogSettlementComplainInfo
import com.ralmedex.chahot.ui.adapter.DialogSettleComplainAdapter
import com.ralmedex.chahot.util.CollectionUtils
import com.ralmedex.chahot.util.ViewUtils
import com.ralmedex.chahot.view.GridSpacingDecoration
import com.lmy.baselibs.utils.ScreenUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class SettlementComplainDialog : BaseDialogFragment(), View.OnClickListener {

    private val spanCount = 2
    private var list: MutableList<DialogSettlementComplainInfo> = arrayListOf()
    private var adapter: DialogSettleComplainAdapter? = null
    /**
     * Holds the same objects as the adapter's data, in tap order, so an item's select flag and its
     * membership here change together.
     */
    val selectList = arrayListOf<DialogSettlementComplainInfo>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.dialog_settlement_complain, null)
        val rclvComplain = view.findViewById<RecyclerView>(R.id.rclvComplain)
        val btnComplain = view.findViewById<QMUIRoundButton>(R.id.btnComplain)

        // Null when the dialog was created without arguments. The key must match the one written
        // in showComplainDialog.
        val complainParcelableList =
            arguments?.getParcelableArrayList<DialogSettlementComplainInfo>("complainParcelableList")

        // Without a context, none of the grid is set up, and the dialog shows only the button.
        if (context != null) {
            rclvComplain.layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
            rclvComplain.addItemDecoration(
                GridSpacingDecoration(
                    context,
                    ScreenUtil.dp2px(context!!, 5F),
                    spanCount,
                    R.color.white,
                    false,
                    0
                )
            )
            // A null or empty list leaves adapter null, so the listener call below does nothing
            // and the grid stays blank.
            if (CollectionUtils.isNotEmpty(complainParcelableList)) {
                adapter = DialogSettleComplainAdapter(complainParcelableList!!)
                rclvComplain.adapter = adapter
            }
            adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // This adapter is the callback parameter, which shadows the field of the same
                    // name.
                    val item: DialogSettlementComplainInfo = adapter.data[position] as DialogSettlementComplainInfo
                    // A null select counts as unselected. For example, an item with select null
                    // becomes true on its first tap and is appended to selectList.
                    if (item.select == true) {
                        item.select = false
                        selectList.remove(item)
                    } else {
                        item.select = true
                        selectList.add(item)
                    }
                    // Redraws only the tapped cell so it shows its new select state.
                    adapter.notifyItemChanged(position)
                }
            })
        }
        ViewUtils.setOnClickListeners(this, btnComplain)
        return view
    }

    interface DismissInterface {
        fun dismiss(complainList: ArrayList<DialogSettlementComplainInfo>)
        fun complain(complainList: ArrayList<DialogSettlementComplainInfo>)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnComplain -> {
                // The callback receives selectList itself.
                mDismiss?.complain(selectList)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {

        /**
         * 创建并显示结算投诉弹框
         */
        fun showComplainDialog(
            supportFragmentManager: FragmentManager,
            list: ArrayList<DialogSettlementComplainInfo>
        ): SettlementComplainDialog {
            val complainDialog =
                SettlementComplainDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList("complainParcelableList", list)
            complainDialog.arguments = bundle
            // Back presses and outside taps can close the dialog, and in that case the selection
            // is reported only through dismiss.
            complainDialog.isCancelable = true
            complainDialog.show(supportFragmentManager, "SettlementComplainDialog")
            return complainDialog
        }
    }

    override fun onStart() {
        super.onStart()
        // 获取当前的dialog
        val dialog = dialog
        if (dialog != null) {
            // 获取当前的窗口
            val window = dialog.window
            // 获取当前窗口的参数
            val params = window?.attributes
            // 设置dialog的宽和高
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            // 重新设置窗口参数
            window?.attributes = params
            // dialog中布局的位置
            window?.setGravity(Gravity.BOTTOM)
            // 设置窗口动画
            window?.setWindowAnimations(R.style.CustomDialogAnim)
            // 为窗口设置一个透明地背景
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every way the dialog closes, including right after a complain press.
        mDismiss?.dismiss(selectList)
    }

    var mDismiss: DismissInterface? = null
}
