/*
 * Goes to SpUtil on every access and keeps no copy, so writes made elsewhere under the same name
 * show at once.
 */
package com.lmy.baselibs.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property stored in [SpUtil] under [name]. */
class Preference<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {
    /**
     * A null default reads through getString.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = SpUtil.get(name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = SpUtil.put(name, value)

    companion object {
        fun put(key: String, value: Any?) = SpUtil.put(key, value)
    }
}
