/*
 * Email, the code in smsCode, and the new password together.
 */
package com.ralmedex.chahot.request

data class EmailResetPWDRequest(var email: String, var smsCode: String, var password: String)
