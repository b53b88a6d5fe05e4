/*
 * Id of one personal video to delete; may be null.
 */
package com.ralmedex.chahot.request

data class DeletePersonalVideoRequest(var id: String?)
