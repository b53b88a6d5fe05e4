package signin

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest

/**
 * Stand-in for the Google/Firebase sign-in service, which can't run here. It signs in the
 * device's own account (its Android id) and answers with that account's id token: a SHA-256
 * digest of the account and the app package, so one device always gets the same token (without
 * an Android id, devices of one build share the build's fingerprint).
 */
object SignIn {
    fun idToken(context: Context): String {
        val account = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: Build.FINGERPRINT
        val digest = MessageDigest.getInstance("SHA-256").digest("$account:${context.packageName}".toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }
}
