/*
 * Carries one integer type and nothing else.
 */
package com.ralmedex.chahot.request

data class SettleCComplainRequest(var type: Int)
