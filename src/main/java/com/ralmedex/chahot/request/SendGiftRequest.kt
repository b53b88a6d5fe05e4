/*
 * Gift id, receiving user and call id; ChatActivity sends a null callId.
 */
package com.ralmedex.chahot.request

data class SendGiftRequest(var giftId: Int?, var targetUserId: String?, var callId: String?)
