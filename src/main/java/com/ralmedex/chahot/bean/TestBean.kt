/*
 * A uuid and a name, both nullable.
 */
package com.ralmedex.chahot.bean

data class TestBean(var uuid: String? = null, var name: String? = null)
