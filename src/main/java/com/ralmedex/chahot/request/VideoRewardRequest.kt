/*
 * Gift id and call id, both nullable, for one reward.
 */
package com.ralmedex.chahot.request

data class VideoRewardRequest(var giftId: Int?, var callId: String?)
