/*
 * Uuid of the user whose profile is fetched; may be null.
 */
package com.ralmedex.chahot.request

data class ProfileRequest(var uuid: String?)
