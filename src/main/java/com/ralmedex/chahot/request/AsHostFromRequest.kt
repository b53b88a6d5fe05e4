/*
 * Name and contact, both optional and null by default.
 */
package com.ralmedex.chahot.request

data class AsHostFromRequest(var name: String? = null, var contact: String? = null)
