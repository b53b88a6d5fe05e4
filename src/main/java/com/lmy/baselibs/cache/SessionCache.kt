package com.lmy.baselibs.cache

import com.lmy.baselibs.utils.SpUtil

/** The signed-in session and token, kept in the app's store; clear() signs the user out. */
class SessionCache private constructor() {
    var session: String
        get() = SpUtil.get(KEY_SESSION, "")
        set(value) = SpUtil.put(KEY_SESSION, value)

    var token: String
        get() = SpUtil.get(KEY_TOKEN, "")
        set(value) = SpUtil.put(KEY_TOKEN, value)

    fun clear() = SpUtil.remove(KEY_SESSION, KEY_TOKEN)

    companion object {
        const val KEY_SESSION = "session"
        const val KEY_TOKEN = "token"
        val instance = SessionCache()
    }
}
