package com.ralmedex.chahot.request

/** Sign-in token of the external account. */
data class FirebaseRequest(var token: String?)
