/*
 * Non-null phone number for which a login SMS code is requested.
 */
package com.ralmedex.chahot.request

data class LoginSmsRequest(var phone: String)
