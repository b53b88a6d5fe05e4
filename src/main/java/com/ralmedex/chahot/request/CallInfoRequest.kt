/*
 * Identifies one call by its non-null callId string.
 */
package com.ralmedex.chahot.request

data class CallInfoRequest(var callId: String)
