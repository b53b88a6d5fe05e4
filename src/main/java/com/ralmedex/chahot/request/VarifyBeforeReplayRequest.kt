/*
 * Peer uuid that ChatActivity checks before each outgoing text.
 */
package com.ralmedex.chahot.request

data class VarifyBeforeReplayRequest(var uuid: String?)
