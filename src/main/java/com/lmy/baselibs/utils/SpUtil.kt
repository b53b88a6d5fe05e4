/*
 * Picks the typed SharedPreferences call from a runtime type: put looks at the value and get looks
 * at the default, so a key must be read with a default of the type it was stored as. Every call
 * except the context form of get needs init to have run first.
 */
package com.lmy.baselibs.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one key-value store (SharedPreferences "app_prefs"); Preference is the delegate form.
 * The application calls [init] once so that callers without a context can use it.
 */
object SpUtil {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    fun <T> get(context: Context, key: String, default: T): T {
        if (!::prefs.isInitialized) init(context)
        return get(key, default)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = with(prefs) {
        when (default) {
            is Boolean -> getBoolean(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            else -> getString(key, default as String?)
        } as T
    }

    fun put(key: String, value: Any?) {
        prefs.edit().apply {
            // Values of other types, such as Double, are stored as their toString text.
            when (value) {
                // A null value removes the key, so a later get returns the caller's default.
                null -> remove(key)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    fun remove(vararg keys: String) {
        prefs.edit().apply { keys.forEach { remove(it) } }.apply()
    }
}
