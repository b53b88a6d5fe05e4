/*
 * Id of one picture to delete; may be null.
 */
package com.ralmedex.chahot.request

data class DeletePicRequest(var id: String?)
