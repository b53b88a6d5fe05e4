package com.ralmedex.chahot.request

/** First (device) login; [token] is the stored token, [rId] the push registration id. */
data class FirstRequest(var imei: String?, var token: String?, var rId: String?, var brand: String?, var model: String?, var sdkVersion: String?)
