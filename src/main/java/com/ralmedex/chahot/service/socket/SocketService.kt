package com.ralmedex.chahot.service.socket

import android.os.Handler
import android.os.Looper
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.constants.UserPrefs
import com.ralmedex.chahot.util.SocketMessageDispatcher
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URLEncoder

/**
 * The push channel: one socket.io connection to the socket url from the server config, opened
 * by [start] once the config is known. Each push message goes to [SocketMessageDispatcher] on the
 * main thread, which hands it on to the call and match screens. A plain
 * process-wide object rather than an android.app.Service, so it runs the same under Robolectric.
 */
object SocketService : SocketListener {
    /** The socket event the server pushes on. */
    const val EVENT_PUSH = Socket.EVENT_MESSAGE

    private var socket: Socket? = null
    private var target: String? = null

    /**
     * Connects as the stored user; a second call for the same url and user keeps the open
     * connection, one for another url or user replaces it.
     */
    @Synchronized
    fun start() {
        val url = AppConstants.instance.socketUrl
        val query = "uuid=" + URLEncoder.encode(UserPrefs.getUserId(), "UTF-8") +
                "&session=" + URLEncoder.encode(UserPrefs.getSession(), "UTF-8")
        if (url.isEmpty() || (socket != null && url + query == target)) return
        socket?.disconnect()
        val options = IO.Options()
        options.forceNew = true
        options.query = query
        target = url + query
        socket = IO.socket(url, options).also {
            it.on(EVENT_PUSH, ConnectEmitter(EVENT_PUSH, this))
            it.connect()
        }
    }

    override fun call(event: String, message: String?) {
        Handler(Looper.getMainLooper()).post { SocketMessageDispatcher.receiveMessage(message) }
    }
}
