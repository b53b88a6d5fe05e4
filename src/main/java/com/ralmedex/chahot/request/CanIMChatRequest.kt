/*
 * Uuid of the peer ChatActivity asks about before texting.
 */
package com.ralmedex.chahot.request

data class CanIMChatRequest(var uuid: String?)
