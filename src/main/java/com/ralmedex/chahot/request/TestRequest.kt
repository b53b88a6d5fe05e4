/*
 * Uuid that TestModel.getProfile posts as its body.
 */
package com.ralmedex.chahot.request

data class TestRequest(var uuid: String?)
