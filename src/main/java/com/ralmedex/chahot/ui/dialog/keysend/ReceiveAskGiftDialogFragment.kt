/*
 * Shows a centered dialog with a gift image, built from gift JSON passed in the fragment's
 * arguments, and lets the user give that gift to a target user or close the dialog. The give
 * button builds a send request and a GiftInfo from the parsed bean and passes them to the
 * presenter. The presenter reports back through sendGiftSucc or sendGiftError. On success, a host
 * BaseActivity plays the gift animation, a tracking event is logged, and the dialog closes with
 * sendGift set. When both the parsed bean and receiveAskGift are non-null, onDismiss passes them
 * and that flag to the listener.
 */
package com.ralmedex.chahot.ui.dialog.keysend

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseActivity
import com.ralmedex.chahot.base.BaseMvpDialogFragment
import com.ralmedex.chahot.bean.GiftInfo
import com.ralmedex.chahot.bean.ReceiveAskGiftBean
import com.ralmedex.chahot.bean.RewardResponseBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.ext.callResultDealWith
import com.ralmedex.chahot.ext.jointSourcePath
import com.ralmedex.chahot.mvp.contract.SendGiftContract
import com.ralmedex.chahot.mvp.presenter.SendGiftPresenter
import com.ralmedex.chahot.request.SendGiftRequest
import com.ralmedex.chahot.util.TrackEventUtil
import com.ralmedex.chahot.util.ViewUtils
import com.lmy.baselibs.utils.GsonUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class ReceiveAskGiftDialogFragment : BaseMvpDialogFragment<SendGiftContract.View, SendGiftContract.Presenter>(), SendGiftContract.View, View.OnClickListener {

    var receiveAskItem: ReceiveAskGiftBean? = null
    var receiveAskGift: ReceiveAskGiftListener? = null

    override fun createPresenter(): SendGiftContract.Presenter {
        return SendGiftPresenter()
    }

    var mTargetUserId: String? = ""
    var mCallId: String? = ""

    /**
     * initPresenter runs before the views are wired, so the presenter is set up before any click
     * arrives. The window is made full width, wraps its height, and has a transparent background,
     * so the layout's own shape shows. With no context, super's dialog is returned, initView never
     * runs, and receiveAskItem stays null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        initPresenter()
        if (null != context) {
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = dialog.window
            val v = View.inflate(context, R.layout.dialog_receive_ask_gift, null)
            initView(v)
            dialog.setContentView(v)
            val lp = window?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = lp
            window?.setGravity(Gravity.CENTER)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }

    fun initView(view: View) {
        val sdivGift = view.findViewById<SimpleDraweeView>(R.id.sdiv_gift)
        val btnGive = view.findViewById<QMUIRoundButton>(R.id.btn_give)
        val ivClose = view.findViewById<ImageView?>(R.id.give_close)
        // A missing bundle or key yields an empty string here, but Bundle.getString returns null
        // for the two id keys below, so those fields become null rather than their initial "".
        val giftStr = arguments?.getString(RECEIVE_ASK_GIFT, "") ?: ""
        mTargetUserId = arguments?.getString(TARGET_USERID)
        mCallId = arguments?.getString(CALL_ID)
        receiveAskItem = GsonUtils.fromJson<ReceiveAskGiftBean>(giftStr, ReceiveAskGiftBean::class.java)
        sdivGift.setImageURI(AppConstants.instance.jointSourcePath(receiveAskItem?.icon))
        // Both views share this fragment as listener, and onClick tells them apart by view id.
        ViewUtils.setOnClickListeners(this, btnGive, ivClose)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_give -> {
                val sendGiftRequest = SendGiftRequest(receiveAskItem?.id,mTargetUserId,mCallId)
                // GiftInfo copies the bean field by field with fixed false and 1. The presenter
                // hands it back to sendGiftSucc, where its svg drives the animation.
                val giftInfo = GiftInfo(receiveAskItem?.id, false, receiveAskItem?.price, receiveAskItem?.name, receiveAskItem?.icon, receiveAskItem?.svg, 1, receiveAskItem?.type)
                getPresenter()?.sendGift(2, sendGiftRequest, giftInfo, 1)
            }
            R.id.give_close -> {
                dismiss()
            }
        }
    }

    /**
     * A host that is not a BaseActivity gets no animation, but tracking and dismissal still
     * happen.
     */
    override fun sendGiftSucc(rewardResult: RewardResponseBean, giftInfo: GiftInfo?, giftNum: Int) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).playSvga(giftInfo?.svg)
        }

        TrackEventUtil.onTrack("礼物_礼物赠送成功"
                ,"收礼人userId",mTargetUserId
                ,"礼物id",receiveAskItem?.id
                ,"礼物名称",receiveAskItem?.name
                ,"礼物价格",receiveAskItem?.price
                ,"来源","索要礼物弹窗赠送"
        )

        // Set only on success; dismissing here triggers onDismiss with sendGift already true.
        sendGift = true
        dismiss()
    }

    /**
     * The dialog stays open on failure, so the user can retry or close it. sendGift stays false,
     * and the code is handed to callResultDealWith.
     */
    override fun sendGiftError(code: Int) {
        TrackEventUtil.onTrack("礼物_赠送失败"
                ,"收礼人userId",mTargetUserId
                ,"礼物id",receiveAskItem?.id
                ,"来源","索要礼物弹窗赠送"
                ,"失败原因",code
        )
        callResultDealWith(code)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    var sendGift = false
    /**
     * Called for the close button, for success, and for any other dismissal. The listener sees
     * true only after sendGiftSucc has run.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (receiveAskItem != null && receiveAskGift != null) {
            receiveAskGift!!.receiveAskGift(receiveAskItem!!, sendGift)
        }
    }

    /**
     * The host sets receiveAskGift before the dialog is dismissed. With it left null, the outcome
     * is not reported.
     */
    interface ReceiveAskGiftListener {
        fun receiveAskGift(giftInfo: ReceiveAskGiftBean, sendGift: Boolean)
    }

    companion object {
        // Argument keys read in initView
        const val CALL_ID = "callId"
        const val RECEIVE_ASK_GIFT = "receive_ask_gift"
        const val TARGET_USERID = "targetUserId"
    }
}
