/*
 * Carries only the new name, which may be null.
 */
package com.ralmedex.chahot.request

data class EditNameRequest(var name: String?)
