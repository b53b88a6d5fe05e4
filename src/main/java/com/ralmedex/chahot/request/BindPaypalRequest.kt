/*
 * Carries one account string, null unless given, for binding.
 */
package com.ralmedex.chahot.request

data class BindPaypalRequest(var account: String? = null)
