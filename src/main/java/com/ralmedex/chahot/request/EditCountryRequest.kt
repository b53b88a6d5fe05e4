/*
 * Carries only the country string, which may be null.
 */
package com.ralmedex.chahot.request

data class EditCountryRequest(var country: String?)
