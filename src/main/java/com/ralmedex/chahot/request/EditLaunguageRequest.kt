/*
 * Full list of chosen language names, which PerfectLanguagesModel.editLanguages sends.
 */
package com.ralmedex.chahot.request

data class EditLaunguageRequest(var languages: List<String>)
