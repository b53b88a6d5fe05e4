/*
 * Shared helpers for the app's screens: they build image URLs from AppConstants, read and write
 * the signed-in state in UserPrefs, check email text, build JSON bodies and open screens or
 * dialogs. A login response goes through LoginBean.save into UserPrefs, and userLogout clears that
 * state again before returning to the login screen. The recharge and call-result helpers look up
 * the foreground screen through BaseActivity.getCurrentActivity(). Inside VideoChatActivity2 they
 * show a dialog, so the call screen stays open, and elsewhere they open RechargeNewActivity.
 */
package com.ralmedex.chahot.ext

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.ralmedex.chahot.R
import com.ralmedex.chahot.app.App
import com.ralmedex.chahot.base.BaseActivity
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.bean.VideoChatBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.constants.UserPrefs
import com.ralmedex.chahot.event.UserLogoutEvent
import com.ralmedex.chahot.ui.activity.ChatActivity
import com.ralmedex.chahot.ui.activity.EditBaseInfoSexActivity
import com.ralmedex.chahot.ui.activity.LoginHomeActivity
import com.ralmedex.chahot.ui.activity.ProfileSellerActivity
import com.ralmedex.chahot.ui.activity.RechargeNewActivity
import com.ralmedex.chahot.ui.activity.VideoChatActivity2
import com.ralmedex.chahot.ui.dialog.call.CallDialogHelper
import com.ralmedex.recharge.ui.dialog.helper.RechargeDialogHelper
import com.ralmedex.chahot.uikit.ChatUiManager
import com.ralmedex.chahot.uikit.modules.chat.ChatInfo
import com.ralmedex.chahot.util.CacheManager
import com.ralmedex.chahot.util.CollectionUtils
import com.lmy.baselibs.cache.SessionCache
import com.lmy.baselibs.log.LogUtils
import com.tencent.imsdk.TIMConversationType
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.regex.Pattern

/**
 * The pattern is compiled once into emailer when the file loads, so assigning emailStr later does
 * not change what isEmail accepts. It needs one or more local-part atoms joined by single dots,
 * then an @, then dot-separated labels that start and end with a word character.
 */
var emailStr = "[\\w!#\$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#\$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?"
private val emailer = Pattern.compile(emailStr)

/**
 * The base and url are joined with no separator, and a null url adds the text "null" to the
 * result.
 */
fun Any.jointSourcePath(url: String?): String {
    LogUtils.log(this, "img_Url--->" + AppConstants.instance.sourceUrl + url)
    return (AppConstants.instance.sourceUrl + url) ?: ""
}

/**
 * For size 200 the result is keyPicApi + "/200x200/" + sourceUrl + url.
 */
fun Any.joinCutSourcePath(url: String?, size: Int): String {
    LogUtils.log(this, "img_Url--->" + AppConstants.instance.keyPicApi + "/" + size + "x" + size + "/" + AppConstants.instance.sourceUrl + url)
    return (AppConstants.instance.keyPicApi + "/" + size + "x" + size + "/" + AppConstants.instance.sourceUrl + url) ?: ""
}

/**
 * True means no session is stored. The receiver is not read.
 */
fun Any.judgeSession(): Boolean {
    return UserPrefs.getSession().isEmpty()
}

/** True when the user has to sign in first: no stored session, or no signed-in account. */
fun needLogin(any: Any?): Boolean = UserPrefs.judgeSession() || !UserPrefs.isLoggedIn()

/**
 * Nothing happens when context is null, and the uuid travels under the extra key "id".
 */
fun startProfile(context: Context?, uuid: String) {
    context?.run {
        LogUtils.log(context, "startProfile:" + UserPrefs.getUserId())
        var intent = Intent(context, ProfileSellerActivity::class.java)
        intent.putExtra("id", uuid)
        context.startActivity(intent)
    }
}

fun Context.startVideo(videoBean: VideoChatBean,
                       initiatorRandomMatch: Boolean,
                       robotDials: Boolean,
                       fromPush: Boolean? = false,
                       fromMatch: Boolean? = false,
                       comFrom: String
) {

    // While App reports a call in progress, this returns at once, so no second call screen is
    // opened.
    if (App.instance().isInCall()) {
        return
    }
    // Camera and microphone are requested before the call screen opens. The rationale step
    // continues the request without showing anything, and a denial only logs, so the screen opens
    // only after the permissions are granted.
    if (this is Activity) {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.CAMERA + Permission.Group.MICROPHONE)
                .rationale { _, _, executor -> executor.execute() }
                .onGranted(object : Action<List<String>> {
                    override fun onAction(permissions: List<String>) {
                        val intent = Intent(this@startVideo, VideoChatActivity2::class.java)
                        intent.putExtra("CALL_BEAN", videoBean)
                        intent.putExtra("INITIATOR_RANDOM_MATCH", initiatorRandomMatch)
                        intent.putExtra("robot_dials", robotDials)
                        intent.putExtra("from_push", fromPush)
                        intent.putExtra("from_match", fromMatch)
                        intent.putExtra("come_from", comFrom)
                        if (this@startVideo !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        LogUtils.log(this@startVideo, "####DequeUtils-startVideo_1")
                        this@startVideo.startActivity(intent)
                        LogUtils.log(this@startVideo, "####DequeUtils-startVideo_2")
                    }
                })
                .onDenied(object : Action<List<String>> {
                    override fun onAction(permissions: List<String>) {
                        LogUtils.log(this@startVideo, "####DequeUtils-startVideo_3")
                    }
                })
                .start()
    } else {
        // A non-Activity context skips the permission request. An exception while starting is
        // only printed.
        try {
            // These are the same extra keys as in the Activity branch, and the call screen reads
            // them by these names.
            val intent = Intent(this, VideoChatActivity2::class.java)
            intent.putExtra("CALL_BEAN", videoBean)
            intent.putExtra("INITIATOR_RANDOM_MATCH", initiatorRandomMatch)
            intent.putExtra("robot_dials", robotDials)
            intent.putExtra("from_push", fromPush)
            intent.putExtra("from_match", fromMatch)
            intent.putExtra("come_from", comFrom)
            if (this !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            LogUtils.log(this, "####DequeUtils-startVideo_1")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}


/**
 * Name, birthday and head icon are written only when they are non-null, so otherwise the stored
 * values stay. Sex, type and firstCharge are always written. An empty languageGuide leaves the
 * shown flag as it was and never sets it to false.
 */
fun LoginBean.save() {
    UserPrefs.setSession(session)
    LogUtils.log(this, "session--->session保存成功")
    UserPrefs.setToken(token)
    UserPrefs.setRoleUuid(role.uuid)
    UserPrefs.setBindPhone(append?.bindPhone ?: "")
    UserPrefs.setLoggedIn(loggedIn ?: false)
    if (CollectionUtils.isNotEmpty(languageGuide)) {
        UserPrefs.setLanguageGuideShown(true)
    }
    if (append.name != null) {
        UserPrefs.setNickName(append.name)
    }
    UserPrefs.setSex(append.sex)
    if (append.birthday != null) {
        UserPrefs.setBirthday(append.birthday)
    }
    UserPrefs.setType(append.type)
    if (append.headIcon != null) {
        UserPrefs.setHeadIcon(append.headIcon)
    }
    UserPrefs.setFillData(fillData ?: false)
    LogUtils.log(this, "savae")
    UserPrefs.setVip(append.vip ?: false)
    UserPrefs.setFirstCharge(firstCharge)
}

fun isEmail(email: String?): Boolean {
    var isEmail: Boolean = false
    if (!email.isNullOrEmpty() && email!!.trim().isNotEmpty()) {
        isEmail = emailer.matcher(email).matches()
    }
    return isEmail
}

/**
 * First the session cache, the local cache and the chat login are cleared. The login screen then
 * starts with CLEAR_TASK and NEW_TASK, which empties the back stack. Listeners get
 * UserLogoutEvent, and this Activity finishes last.
 */
fun Activity.userLogout() {
    //清除用户相关信息并跳转到登录页面
    SessionCache.instance.clear()
    LogUtils.log(this, "session--->session清除成功")
    CacheManager.clear()
    ChatUiManager.logout()
    val intent = Intent(this, LoginHomeActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
    EventBus.getDefault().post(UserLogoutEvent())
    LogUtils.log(this, "session--->跳转到登录页面")
    finish()
}

/**
 * The edit screen reads the keys avator, nickName, gender and birthday. The bundle goes through
 * BaseActivity's startActivity(class, bundle).
 */
fun BaseActivity.skipEditBaseInfoActivity(headIcon: String?, name: String?, sex: Int, birthday: String?) {
    val bundle = Bundle()
    bundle.putString("avator", headIcon)
    bundle.putString("nickName", name)
    bundle.putInt("gender", sex)
    bundle.putString("birthday", birthday)
    startActivity(EditBaseInfoSexActivity::class.java, bundle)
}

/**
 * 充值
 */
fun recharge(context: Context?, fragmentManager: FragmentManager?, fromPage: Int) {
    // With no current activity, nothing happens. During a video call the dialog uses the given
    // fragmentManager and is skipped if that is null. Elsewhere the recharge screen is started
    // from the passed context, and nothing happens if the context is null.
    if (BaseActivity.getCurrentActivity() == null) return
    if (BaseActivity.getCurrentActivity() is VideoChatActivity2) {//弹出dialog
        fragmentManager?.let {
            RechargeDialogHelper.show(it)
        }

    } else {
        var intent = Intent(BaseActivity.getCurrentActivity(), RechargeNewActivity::class.java)
        context?.startActivity(intent)
    }
}


/**
 * 根据结果码弹出提示dialog或跳转充值页
 */
fun callResultDealWith(code: Int, isRecharged: Boolean? = null, videoSceneCode: String? = null, avator: String? = "") {
    // Only code 12059 is handled here, and every other code is ignored.
    if (code == 12059) {
        if (BaseActivity.getCurrentActivity() == null) return
        // When both isRecharged and a non-empty videoSceneCode are given, the result is the same
        // for either value of isRecharged. Scene "CALL" shows the call dialog with the avatar, and
        // any other scene opens the recharge screen.
        if (isRecharged != null && isRecharged != null && !TextUtils.isEmpty(videoSceneCode)) {
            if (isRecharged) {
                if (videoSceneCode == "CALL") {
                    //提示界面
                    CallDialogHelper.show(BaseActivity.getCurrentActivity()!!.supportFragmentManager, avator)
                } else {
                    var intent = Intent(BaseActivity.getCurrentActivity(), RechargeNewActivity::class.java)
                    BaseActivity.getCurrentActivity()!!.startActivity(intent)
                }
            } else {
                if (videoSceneCode == "CALL") {
                    //提示界面
                    CallDialogHelper.show(BaseActivity.getCurrentActivity()!!.supportFragmentManager, avator)
                } else {
                    //跳转
                    var intent = Intent(BaseActivity.getCurrentActivity(), RechargeNewActivity::class.java)
                    BaseActivity.getCurrentActivity()!!.startActivity(intent)
                }
            }
        } else {
            // Without those hints the rule from recharge applies: a dialog inside the video call
            // screen, and the recharge screen anywhere else.
            if (BaseActivity.getCurrentActivity() is VideoChatActivity2) {//弹出dialog
                RechargeDialogHelper.show(BaseActivity.getCurrentActivity()!!.supportFragmentManager)
            } else {
                var intent = Intent(BaseActivity.getCurrentActivity(), RechargeNewActivity::class.java)
                BaseActivity.getCurrentActivity()!!.startActivity(intent)
            }
        }

    }
}

/**
 * A null style falls back to ThemeLightDialog. The window sits at the bottom, spans the full width
 * with zero decor padding and wraps its height. The layout is inflated with no parent, so its root
 * layout attributes are not applied. The dialog is returned unshown, and the caller must call
 * show().
 */
fun Any.createBottomDialog(context: Context, layout: Int, style: Int? = null): Dialog {

    var theme = style ?: R.style.ThemeLightDialog
    val dialog = Dialog(context, theme)
    val view = LayoutInflater.from(context).inflate(layout, null)
    val window = dialog.window
    window!!.setGravity(Gravity.BOTTOM)
    window!!.setWindowAnimations(R.style.CustomDialogAnim)
    window.decorView.setPadding(0, 0, 0, 0)
    val attr = window.attributes
    attr.width = WindowManager.LayoutParams.MATCH_PARENT
    attr.height = WindowManager.LayoutParams.WRAP_CONTENT
    window.attributes = attr
    dialog.setContentView(view)
    return dialog
}

/**
 * Arguments alternate key, value. With fewer than two, or an odd count, the result is an empty
 * object. Keys become strings, and pairs whose value is the text "null" are left out. For example,
 * ("age","25","name","Li") gives {"age":25,"name":"Li"}. A real null value reaches JSONObject.put
 * as null, which removes that key.
 */
fun array2Json(vararg params: Any?): JSONObject {
    val object_json = JSONObject()
    if (params.size >= 2) {
        if (params.size % 2 != 0) {
            Log.e("array2Json", "array2Jsonparam ....key...value  error")
        } else {
            for (idx in params.indices) {
                // Only even indices act, and since the count is even, idx + 1 stays in range.
                if (idx % 2 == 0 && "null" != params[idx + 1]) {
                    try {
                        // All-digit values within Int range are stored as Int, so "007" becomes 7.
                        // A digit string beyond Int range, or an empty string, is stored as given,
                        // as are values containing a sign or a point, which fail isNumeric.
                        if (isNumeric("" + params[idx + 1])) {
                            object_json.put("" + params[idx], ("" + params[idx + 1]).toIntOrNull() ?: params[idx + 1])
                        } else {
                            object_json.put("" + params[idx], params[idx + 1])
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }
    return object_json
}

/** Key, value pairs of [params] as a JSON object, by the rules of array2Json. */
fun toJsonObject(params: Array<out Any?>): JSONObject = array2Json(*params)

/**
 * The scan runs from the last character backwards and returns false at the first non-digit. An
 * empty string returns true. Character.isDigit also accepts non-ASCII digits.
 */
fun isNumeric(str: String): Boolean {
    var i = str.length
    do {
        if (--i >= 0) {
            if (Character.isDigit(str[i])) {
                continue
            }
            return false
        }
        return true
    } while (true)
}

/**
 * Nothing happens when the id is null or empty. The conversation is always a one-to-one (C2C)
 * chat. The chat screen reads chatInfo, showGiftPannel and, only when the avatar is non-empty,
 * chatAvator.
 */
fun Activity.startChatActivity(conversationId: String?, conversationName: String?, avator: String?,showGift:Boolean) {
    if (!TextUtils.isEmpty(conversationId)) {
        var mChatInfo: ChatInfo = ChatInfo()
        mChatInfo.setType(TIMConversationType.C2C)
        mChatInfo.setId(conversationId)
        mChatInfo.setChatName(conversationName)
        val intent = Intent(this, ChatActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("chatInfo", mChatInfo)
        bundle.putBoolean("showGiftPannel",showGift)
        if (!TextUtils.isEmpty(avator)){
            bundle.putString("chatAvator",avator)
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }
}

/**
 * Returns "2" for every context, and the context is not read.
 */
fun getChannel(context: Context): String {
    return "2"
}
