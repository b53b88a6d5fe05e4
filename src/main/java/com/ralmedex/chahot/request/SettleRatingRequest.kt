/*
 * Seller, chosen complaint ids, order id and star count together.
 */
package com.ralmedex.chahot.request

data class SettleRatingRequest(var sellerId: String?, var complainIds: List<Int>, var orderId: String?, var star: Int)
