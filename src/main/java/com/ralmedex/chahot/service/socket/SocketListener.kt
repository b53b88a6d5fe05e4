package com.ralmedex.chahot.service.socket

/** Receives each push message with the name of the socket event it came on. */
interface SocketListener {
    fun call(event: String, message: String?)
}
