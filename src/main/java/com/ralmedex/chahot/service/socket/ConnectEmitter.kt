/*
 * Passes each received socket message to the listener, tagged with the event name fixed at
 * construction.
 */
package com.ralmedex.chahot.service.socket

class ConnectEmitter(private val event: String, private val listener: SocketListener) :
    SocketEventListener() {
    private val TAG = "******ConnectEmitter"

    override fun onMessage(message: String?) {
        listener.call(event, message)
    }
}
