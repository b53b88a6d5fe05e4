/*
 * Carries one nullable uuid and nothing else.
 */
package com.ralmedex.chahot.request

data class SettleComplainRequest(var uuid: String?)
