/*
 * Email and password pair, both non-null, for a new account.
 */
package com.ralmedex.chahot.request

data class EmailRegisterRequest(var email: String, var password: String)
