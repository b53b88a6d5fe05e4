/*
 * Bottom dialog for sending a one-tap message: the user may pick one preset text from a string
 * array and may attach one image, and the send button forwards both through the presenter. Tapping
 * the add icon or the image asks for storage and camera permission, opens the picture picker, and
 * onActivityResult hands the chosen file path to the presenter for upload. The uploadPic view
 * callback stores the returned image string in imgStr, which onClick then reads together with
 * selectTextItem to pick a send type. On success, sendKeyMsgSucc broadcasts the remaining count
 * and closes the dialog.
 */
package com.ralmedex.chahot.ui.dialog.keysend

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseMvpDialogFragment
import com.ralmedex.chahot.base.requestPermission
import com.ralmedex.chahot.bean.AKeyMsgSendBean
import com.ralmedex.chahot.event.SendSuccessEvent
import com.ralmedex.chahot.ext.jointSourcePath
import com.ralmedex.chahot.mvp.contract.AKeySendMsgContract
import com.ralmedex.chahot.mvp.presenter.AKeySendMsgPresenter
import com.ralmedex.chahot.request.AkeySendMsgRequest
import com.ralmedex.chahot.request.UploadPicRefactorRequest
import com.ralmedex.chahot.ui.adapter.SendMsgAdapter
import com.ralmedex.chahot.util.ImageEngineProvider
import com.ralmedex.chahot.util.ViewUtils
import com.ralmedex.chahot.view.SpaceItemDecoration
import com.lmy.baselibs.log.printLog
import com.lmy.baselibs.utils.ScreenUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.language.LanguageConfig
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.dialog_a_key_to_send.*
import org.greenrobot.eventbus.EventBus

/**
 * 一键发送消息对话框
 */
class AKeySendMsgDialog : BaseMvpDialogFragment<AKeySendMsgContract.View, AKeySendMsgContract.Presenter>(),
    AKeySendMsgContract.View, View.OnClickListener {

    /**
     * Gives the MVP base class the presenter that serves the sendAKeyMsg and uploadPic calls made
     * here.
     */
    override fun createPresenter(): AKeySendMsgContract.Presenter = AKeySendMsgPresenter()

    /**
     * Preset the user has currently selected, or null when none is; onClick reads it to choose the
     * message id, text and type.
     */
    var selectTextItem:AKeyMsgSendBean? = null

    /**
     * Size of the most recently picked image, sent with the request; both stay 0 when no image was
     * picked.
     */
    var imgWidth = 0
    var imgHeight = 0

    /** 消息id */
    var msgId = 0

    /** 发送类型 */
    var type = 4

    /**
     * Adapter data, filled in onViewCreated; the click listener changes each item's selected flag
     * in place.
     */
    var list = ArrayList<AKeyMsgSendBean>()

    /**
     * Sentinel for oldPosition meaning no row has been selected yet.
     */
    val initializeValue = -1

    /**
     * Index of the row last selected; it is only set on selection and never reset, so after a
     * deselect it still names that row, and clearing that row again is harmless because its flag
     * is already false.
     */
    var oldPosition = initializeValue

    /** 消息内容 */
    var msgText = ""

    /** 图片信息 */
    var imgStr = ""


    companion object {
        /**
         * Creates a new instance and shows it under a fixed tag.
         */
        fun showAKeySendMsgDialog(fragmentManager: FragmentManager) {
            val dialog = AKeySendMsgDialog()
            dialog.show(fragmentManager, "AKeySendMsgDialog")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_a_key_to_send, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()

        // Ids start at 1, so the first string becomes id 1, and that id is sent as msgId; 0 is
        // kept to mean no preset.
        resources.getStringArray(R.array.a_key_to_send_msg).forEachIndexed { index, s ->
            val bean = AKeyMsgSendBean(s,index+1,false)
            list.add(bean)
        }

        // With no context the list is never bound and no row can be chosen.
        context?.let { context ->
            val adapter = SendMsgAdapter(list)
            rclvAKeyMsg.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rclvAKeyMsg.addItemDecoration(
                SpaceItemDecoration(
                    context,
                    RecyclerView.VERTICAL,
                    ScreenUtil.dp2px(context, 12F),
                    ContextCompat.getColor(context, R.color.transparent)
                )
            )
            rclvAKeyMsg.adapter = adapter
            // Keeps at most one row selected: with row 2 selected (oldPosition 2), tapping row 5
            // clears row 2, selects row 5 and sets oldPosition to 5; tapping row 5 again skips the
            // first block and just deselects it.
            adapter.setOnItemClickListener { adapter, view, position ->
                if(oldPosition!=position&&oldPosition!=initializeValue){
                    (adapter.getItem(oldPosition) as AKeyMsgSendBean).selected = false
                    adapter.notifyItemChanged(oldPosition)
                    selectTextItem = null
                }

                val item = adapter.getItem(position) as AKeyMsgSendBean

                if (item.selected) {
                    item.selected = false
                    selectTextItem = null
                } else {
                    item.selected = true
                    selectTextItem = item
                    oldPosition = position
                }
                adapter.notifyItemChanged(position)
            }
        }
    }

    /** 初始化点击事件监听 */
    fun initListener() {
        // All three views share onClick below.
        ViewUtils.setOnClickListeners(this, ivAdd, sdvImage, btnSend)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivAdd -> selectImg()
            R.id.sdvImage -> selectImg()
            // Type code from two facts: image and preset gives 2, image only gives 3, preset only
            // gives 1, neither gives 4; without a preset, msgId is 0 and the text is the hi
            // string.
            R.id.btnSend -> {
                if (!TextUtils.isEmpty(imgStr)) {
                    if (selectTextItem != null) {
                        type = 2
                        msgId = selectTextItem!!.id
                        msgText = selectTextItem?.content ?: ""
                    } else {
                        type = 3
                        msgId = 0
                        msgText = getString(R.string.hi)
                    }
                } else {
                    if (selectTextItem != null) {
                        type = 1
                        msgId = selectTextItem!!.id
                        msgText = selectTextItem?.content ?: ""
                    } else {
                        type = 4
                        msgId = 0
                        msgText = getString(R.string.hi)
                    }
                }
                // imgStr and the size fields may be empty or 0 here when no image was uploaded.
                val request =
                    AkeySendMsgRequest(type, msgId, msgText, imgStr, imgHeight, imgWidth)
                getPresenter()?.sendAKeyMsg(request)
            }
        }
    }

    /** 选择照片 */
    fun selectImg(){
        // The picker opens only after both permission groups are granted; its result comes back
        // through onActivityResult with CHOOSE_REQUEST.
        requestPermission(
            Permission.Group.STORAGE + Permission.Group.CAMERA,
            {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .setLanguage(LanguageConfig.ENGLISH)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .compress(true)
                    .compressQuality(80)
                    .loadImageEngine(ImageEngineProvider.create())
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied on each start, making a transparent, full-width bottom sheet
        // with its own animation.
        val dialogWindow: Window? = dialog?.window
        dialogWindow?.setBackgroundDrawableResource(R.color.transparent)
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        // Full width, height set by the content, placed at the bottom.
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.BOTTOM
        dialogWindow?.setWindowAnimations(R.style.CustomDialogAnim)
        dialogWindow?.attributes = lp
        // Tapping outside the sheet closes it without sending.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PictureConfig.CHOOSE_REQUEST) { // onResult Callback
            var selectImg = ""
            // Single selection mode yields at most one item, and the loop keeps the last; the
            // compressed path wins, otherwise the cropped path for a cropped image, otherwise the
            // original path.
            PictureSelector.obtainMultipleResult(data).forEach { localMedia ->
                imgHeight = localMedia.height
                imgWidth = localMedia.width
                printLog(this, "宽高：" + localMedia.width + " , " + localMedia.height)
                if (localMedia.isCut) {
                    selectImg = if (localMedia.isCompressed) {
                        localMedia.compressPath
                    } else {
                        localMedia.cutPath
                    }
                } else {
                    selectImg = if (localMedia.isCompressed) {
                        localMedia.compressPath
                    } else {
                        localMedia.path
                    }
                    printLog(this, "media.path-->" + localMedia.path)
                }
            }
            // Nothing is uploaded when no path was found, so imgStr keeps its previous value.
            if (!TextUtils.isEmpty(selectImg)) {
                printLog(this, "compressPath-->$selectImg")
                val uploadPicRefactorRequest =
                    UploadPicRefactorRequest("file", selectImg)
                getPresenter()?.uploadPic(uploadPicRefactorRequest)
            }
        }
    }

    /**
     * The string form of the upload result becomes imgStr, which turns the next send into type 2
     * or 3; the image replaces the add icon in the sheet.
     */
    override fun uploadPic(result: Any) {
        imgStr = result.toString()
        sdvImage.setImageURI(jointSourcePath(imgStr))
        sdvImage.visibility = View.VISIBLE
        ivAdd.visibility = View.GONE
    }

    /**
     * Subscribers receive the remaining count before the dialog closes.
     */
    override fun sendKeyMsgSucc(surplus: Int) {
        EventBus.getDefault().post(SendSuccessEvent(surplus))
        dismiss()
    }

}
