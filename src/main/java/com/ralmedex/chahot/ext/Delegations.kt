package com.ralmedex.chahot.ext

import android.app.Activity
import android.content.Context
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.bean.VideoChatBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.constants.UserPrefs
import org.json.JSONObject

// The other names the screens use for the helpers in AppExt.kt.

/** True when the user has to sign in first: no stored session, or no signed-in account. */
fun needLogin(any: Any?): Boolean = UserPrefs.judgeSession() || !UserPrefs.isLoggedIn()

fun Context.getChannel() = getChannel(this)

fun jumpToLogin(activity: Activity) = activity.userLogout()

fun saveLoginInfo(bean: LoginBean) = bean.save()

fun String?.isEmail() = isEmail(this)

fun openProfile(context: Context?, uuid: String) = startProfile(context, uuid)
fun Context?.openUserProfile(uuid: String) = startProfile(this, uuid)
fun startUserInfo(context: Context?, uuid: String?, name: String?, headIcon: String?, showGift: Boolean) = startProfile(context, uuid ?: "")

@JvmName("startVideoChatFrom")
fun startVideoChat(context: Context, bean: VideoChatBean, isCallerHangUp: Boolean, isRobot: Boolean, isForegroundHint: Boolean, isForce: Boolean, currentClass: String) =
    context.startVideo(bean, isCallerHangUp, isRobot, isForegroundHint, isForce, currentClass)
fun Context.startVideoChat(bean: VideoChatBean, initiatorRandomMatch: Boolean, robotDials: Boolean, fromPush: Boolean, fromMatch: Boolean, comFrom: String) =
    startVideo(bean, initiatorRandomMatch, robotDials, fromPush, fromMatch, comFrom)
fun startVideoCall(context: Context, bean: VideoChatBean, initiatorRandomMatch: Boolean, robotDials: Boolean, fromPush: Boolean, fromMatch: Boolean, comFrom: String) =
    context.startVideo(bean, initiatorRandomMatch, robotDials, fromPush, fromMatch, comFrom)

fun handleCallError(code: Int, isRecharged: Boolean?, videoSceneCode: String?, avator: String?) = callResultDealWith(code, isRecharged, videoSceneCode, avator)
fun showCallError(code: Int, isRecharged: Boolean?, videoSceneCode: String?, avator: String?) = callResultDealWith(code, isRecharged, videoSceneCode, avator)
/** A gift refused for a short balance leads to recharging, as a refused call does. */
fun showSendGiftError(code: Int) = callResultDealWith(code)

fun getImageUri(any: Any, url: String?, size: Int) = any.joinCutSourcePath(url, size)
fun loadImageUri(any: Any, url: String?, size: Int) = any.joinCutSourcePath(url, size)
fun getImageUrl(url: String?, size: Int) = AppConstants.instance.joinCutSourcePath(url, size)
fun getImageUrl(any: Any, url: String?) = any.jointSourcePath(url)
fun toImageUri(url: String?) = AppConstants.instance.jointSourcePath(url)
fun getVideoUrl(any: Any, url: String?) = any.jointSourcePath(url)
fun loadResourceUri(any: Any, url: String?) = any.jointSourcePath(url)
fun playUrl(any: Any, url: String?) = any.jointSourcePath(url)

/** Key, value pairs of [params] as a JSON object, by the rules of array2Json. */
fun toJsonObject(params: Array<out Any?>): JSONObject = array2Json(*params)
