/*
 * Null-tolerant emptiness checks in which a null collection counts as empty.
 */
package com.ralmedex.chahot.util

object CollectionUtils {
    fun <T> isEmpty(collection: Collection<T>?): Boolean = collection == null || collection.isEmpty()

    fun <T> isNotEmpty(collection: Collection<T>?): Boolean = !isEmpty(collection)
}
