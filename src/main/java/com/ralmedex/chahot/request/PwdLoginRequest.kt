/*
 * Account and password pair, both non-null, for signing in.
 */
package com.ralmedex.chahot.request

data class PwdLoginRequest(var account: String, var password: String)
