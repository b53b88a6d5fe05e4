/*
 * Non-null recharge type string, the only field it sends.
 */
package com.ralmedex.chahot.request

data class RechargeSortRequest(var rechargeType: String)
