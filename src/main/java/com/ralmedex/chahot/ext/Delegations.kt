package com.ralmedex.chahot.ext

import android.content.Context
import com.ralmedex.chahot.bean.VideoChatBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.constants.UserPrefs
import org.json.JSONObject

// The other names the screens use for the helpers in AppExt.kt.

/** True when the user has to sign in first: no stored session, or no signed-in account. */
fun needLogin(any: Any?): Boolean = UserPrefs.judgeSession() || !UserPrefs.isLoggedIn()

fun startUserInfo(context: Context?, uuid: String?, name: String?, headIcon: String?, showGift: Boolean) = startProfile(context, uuid ?: "")

@JvmName("startVideoChatFrom")
fun startVideoChat(context: Context, bean: VideoChatBean, isCallerHangUp: Boolean, isRobot: Boolean, isForegroundHint: Boolean, isForce: Boolean, currentClass: String) =
    context.startVideo(bean, isCallerHangUp, isRobot, isForegroundHint, isForce, currentClass)

fun getImageUrl(url: String?, size: Int) = AppConstants.instance.joinCutSourcePath(url, size)

/** Key, value pairs of [params] as a JSON object, by the rules of array2Json. */
fun toJsonObject(params: Array<out Any?>): JSONObject = array2Json(*params)
