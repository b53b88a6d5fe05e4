/*
 * Page number of the income details to fetch; no default.
 */
package com.ralmedex.chahot.request

data class IncomeDetailRequest(var page: Int)
