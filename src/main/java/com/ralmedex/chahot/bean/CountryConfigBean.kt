/*
 * A country's long name and icon, both nullable.
 */
package com.ralmedex.chahot.bean

data class CountryConfigBean(var countryLong: String? = null, var countryIcon: String? = null)
