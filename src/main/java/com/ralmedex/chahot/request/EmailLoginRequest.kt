/*
 * Email and password pair, both non-null, for signing in.
 */
package com.ralmedex.chahot.request

data class EmailLoginRequest(var email: String, var password: String)
