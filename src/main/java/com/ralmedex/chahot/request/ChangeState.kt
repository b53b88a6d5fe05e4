/*
 * Single integer state, the only field this request sends.
 */
package com.ralmedex.chahot.request

data class ChangeState(var state: Int)
