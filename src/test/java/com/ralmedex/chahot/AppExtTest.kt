/*
 * Checks two extension helpers: the isEmail rule, and array2Json, which pairs alternating key and
 * value strings into a JSON object.
 */
package com.ralmedex.chahot

import com.ralmedex.chahot.ext.array2Json
import com.ralmedex.chahot.ext.isEmail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppExtTest {
    @Test
    fun emailRule() {
        assertTrue(isEmail("user.name+tag@example.co.uk"))
        // A leading space makes an address invalid, and so does an all-blank string.
        assertFalse(isEmail(" user@example.com"))
        assertFalse(isEmail("   "))
        assertFalse(isEmail("user@"))
    }

    @Test
    fun array2JsonPairsKeysWithValues() {
        // "007" is stored as the number 7, while "x" stays a string.
        assertEquals("""{"a":7,"b":"x"}""", array2Json("a", "007", "b", "x").toString())
        // With an odd number of arguments the result is an empty object; no pair is kept.
        assertEquals("{}", array2Json("a", "1", "b").toString())
        // A pair whose value is "null" is dropped, and "-1" stays a quoted string.
        assertEquals("""{"b":"-1"}""", array2Json("a", "null", "b", "-1").toString())
        // A long digit string stays a string rather than becoming a number.
        assertEquals("""{"phone":"13812345678"}""", array2Json("phone", "13812345678").toString())
    }
}
