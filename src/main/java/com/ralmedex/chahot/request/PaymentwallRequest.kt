/*
 * Carries only the rechargeId, which may be null.
 */
package com.ralmedex.chahot.request

data class PaymentwallRequest(var rechargeId: String?)
