/*
 * Email and code that ForgetPWDCodeModel.validateCode sends for checking.
 */
package com.ralmedex.chahot.request

data class ValidateCodeRequest(var email: String, var smsCode: String)
