/*
 * Email alone, which ForgetPWDEmailModel.validationEmail sends for checking.
 */
package com.ralmedex.chahot.request

data class ValidateEmailRequest(var email: String)
