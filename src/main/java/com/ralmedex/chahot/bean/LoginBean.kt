/*
 * Sign-in answer: session and token, the role uuid, profile details in append, and onboarding
 * flags. role and append default to empty objects when the answer leaves them out.
 */
package com.ralmedex.chahot.bean

data class LoginBean(
    var session: String? = null,
    var token: String? = null,
    val role: Role = Role(),
    val append: Append = Append(),
    var loggedIn: Boolean? = null,
    var languageGuide: List<String>? = null,
    var fillData: Boolean? = null,
    var firstCharge: Boolean = false,
    var email: String? = null
) {
    data class Role(var uuid: String? = null)

    data class Append(
        val bindPhone: String? = null,
        val name: String? = null,
        val sex: Int = 0,
        val birthday: String? = null,
        val type: Int = 0,
        val headIcon: String? = null,
        val vip: Boolean? = null
    )
}
