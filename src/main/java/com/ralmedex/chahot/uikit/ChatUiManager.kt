package com.ralmedex.chahot.uikit

import android.os.Handler
import android.os.Looper
import com.ralmedex.chahot.constants.UserPrefs
import com.tencent.imsdk.TIMCallBack
import imcloud.ImCloud
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app side of the IM: who is logged in, the one-to-one conversations, sending and receiving
 * text. The IM cloud is [ImCloud] here. Incoming messages reach the registered listeners on the
 * main thread. Any call made while no one, or another user than the stored one, is logged in first logs in the stored user.
 */
object ChatUiManager {
    /** The IM's "not logged in" error code. */
    const val ERR_NOT_LOGGED_IN = 6014

    fun interface MessageListener {
        fun onNewMessage(message: ImCloud.Message)
    }

    private var userId: String? = null
    private val listeners = CopyOnWriteArrayList<MessageListener>()
    private val cloudListener = ImCloud.Listener { message ->
        Handler(Looper.getMainLooper()).post { listeners.forEach { it.onNewMessage(message) } }
    }

    private fun login(userId: String) {
        if (userId.isEmpty()) return
        this.userId = userId
        ImCloud.login(userId, cloudListener)
    }

    /** The logged-in user id, logging in the stored user when another (or no one) is; null when there is none. */
    fun loginUser(): String? {
        val stored = UserPrefs.getUserId()
        if (userId != stored) {
            logout()
            login(stored)
        }
        return userId
    }

    fun addMessageListener(listener: MessageListener) {
        loginUser()
        listeners.add(listener)
    }

    fun removeMessageListener(listener: MessageListener) {
        listeners.remove(listener)
    }

    /** The conversation with [peer], oldest message first. */
    fun getMessages(peer: String): List<ImCloud.Message> =
        loginUser()?.let { ImCloud.messages(it, peer) } ?: emptyList()

    fun sendText(peer: String, text: String, callback: TIMCallBack?) = asUser(callback) { ImCloud.send(it, peer, text) }

    /** Marks the conversation with [peer] read. */
    fun setReadMessage(peer: String, callback: TIMCallBack?) = asUser(callback) { ImCloud.markRead(it, peer) }

    private fun asUser(callback: TIMCallBack?, action: (String) -> Unit) {
        val me = loginUser()
        if (me == null) {
            callback?.onError(ERR_NOT_LOGGED_IN, "not logged in")
        } else {
            action(me)
            callback?.onSuccess()
        }
    }

    fun logout() {
        userId?.let { ImCloud.logout(it) }
        userId = null
    }
}
