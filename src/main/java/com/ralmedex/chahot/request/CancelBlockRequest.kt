/*
 * Uuid of the user whose block is lifted; may be null.
 */
package com.ralmedex.chahot.request

data class CancelBlockRequest(var uuid: String?)
