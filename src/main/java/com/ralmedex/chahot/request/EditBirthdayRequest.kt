/*
 * Carries only the birthday string, which may be null.
 */
package com.ralmedex.chahot.request

data class EditBirthdayRequest(var birthday: String?)
