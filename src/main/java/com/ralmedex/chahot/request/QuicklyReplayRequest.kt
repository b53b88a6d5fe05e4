/*
 * Uuid of the peer, the only field it sends.
 */
package com.ralmedex.chahot.request

data class QuicklyReplayRequest(var uuid: String?)
