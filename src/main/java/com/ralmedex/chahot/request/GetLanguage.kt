/*
 * Uuid whose language ChatActivity shows beside the chat name.
 */
package com.ralmedex.chahot.request

data class GetLanguage(var uuid: String?)
