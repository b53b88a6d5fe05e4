/*
 * Phone number and the SMS code received, both non-null.
 */
package com.ralmedex.chahot.request

data class SmsLoginRequest(var phone: String, var smsCode: String)
