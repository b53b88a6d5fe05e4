/*
 * Reads and writes the signed-in user's state. Session and token go to SessionCache, and
 * everything else goes to SpUtil under fixed string keys. setSession and setToken store a null
 * input as an empty string, while the other setters pass values through unchanged. The nested
 * AppConfig reads the same keys, so getUserType sees what setType stored. getMatchRule and
 * trackSwitch parse the stored SERVER_CONFIG JSON again on every call, so they follow the latest
 * saved config.
 */
package com.ralmedex.chahot.constants

import com.ralmedex.chahot.bean.ConfigBean
import com.lmy.baselibs.cache.SessionCache
import com.lmy.baselibs.utils.GsonUtils
import com.lmy.baselibs.utils.SpUtil

/**
 * The signed-in user's stored state, in the app's one store. [UserPrefs.AppConfig] and
 * constants.AppConfig read and write the same keys.
 */
object UserPrefs {
    fun getSession(): String = SessionCache.instance.session
    fun setSession(session: String?) { SessionCache.instance.session = session ?: "" }
    fun setToken(token: String?) { SessionCache.instance.token = token ?: "" }
    /**
     * The stored value may come back null, so the elvis turns it into an empty string.
     */
    fun getUserId(): String = SpUtil.get("roleUuid", "") ?: ""
    fun setRoleUuid(uuid: String?) = SpUtil.put("roleUuid", uuid)
    fun setBindPhone(phone: String?) = SpUtil.put("bindPhone", phone)
    fun isLoggedIn(): Boolean = SpUtil.get("loggedIn", false)
    fun setLoggedIn(loggedIn: Boolean) = SpUtil.put("loggedIn", loggedIn)
    fun setLanguageGuideShown(shown: Boolean) = SpUtil.put("languageGuideShown", shown)
    fun setNickName(name: String?) = SpUtil.put("nickName", name)
    fun setSex(sex: Int?) = SpUtil.put("sex", sex)
    fun setBirthday(birthday: String?) = SpUtil.put("birthday", birthday)
    fun setType(type: Int?) = SpUtil.put("type", type)
    fun setHeadIcon(headIcon: String?) = SpUtil.put("headIcon", headIcon)
    fun setFillData(fillData: Boolean) = SpUtil.put("fillData", fillData)
    fun setVip(vip: Boolean) = SpUtil.put("vip", vip)
    fun setFirstCharge(firstCharge: Boolean?) = SpUtil.put("userFirstCharge", firstCharge)

    object AppConfig {
        fun getToken(): String = SessionCache.instance.token
        // Shares the "type" key with setType, defaulting to 0.
        fun getUserType(): Int = SpUtil.get("type", 0)
        fun isActivated(): Boolean = SpUtil.get("activated", false)
        fun setActivated(activated: Boolean) = SpUtil.put("activated", activated)
        fun setBranchClicked(clicked: Boolean) = SpUtil.put("branchClicked", clicked)
        fun getSugarCount(): Int = SpUtil.get("sugarCount", 0)

        /** The match rule of the server config that WelcomeActivity stored, as JSON. */
        fun getMatchRule(): String? = serverConfig()?.CONFIG?.matchRule?.let { GsonUtils.toJson(it) }

        /** The analytics switch of the stored server config; 1 sends events. */
        fun trackSwitch(): Int = serverConfig()?.CONFIG?.trackSwitch ?: 0

        // Each call parses the JSON afresh. Callers use safe calls on the result, so getMatchRule
        // yields null and trackSwitch yields 0 when the config or the field is absent.
        private fun serverConfig(): ConfigBean? = GsonUtils.fromJson(SpUtil.get<String?>("SERVER_CONFIG", null), ConfigBean::class.java)
    }
}
