/*
 * Carries only the introduction text, which may be null.
 */
package com.ralmedex.chahot.request

data class EditIntroductionRequest(var introduction: String?)
