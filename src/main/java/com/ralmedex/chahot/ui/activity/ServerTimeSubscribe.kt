/*
 * Emits the time from a server's HTTP Date header as a single Long to an RxJava Observable.
 */
package com.ralmedex.chahot.ui.activity

import com.ralmedex.chahot.http.ApiClient
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.net.HttpURLConnection
import java.net.URL

class ServerTimeSubscribe : ObservableOnSubscribe<Long> {
    override fun subscribe(emitter: ObservableEmitter<Long>) {
        // Errors are printed and passed to the emitter.
        try {
            val urlStr = "https://www.baidu.com"
            // The connection goes to whatever URL ApiClient.pointed returns for this address.
            val url = URL(ApiClient.pointed(urlStr))
            url.openConnection()
            val uConn = url.openConnection() as HttpURLConnection
            uConn.connect()
            // date is the Date header in milliseconds since the epoch, or 0 if the header is
            // missing.
            emitter.onNext(uConn.date)
            uConn.disconnect()
        } catch (e : Exception){
            e.printStackTrace()
            emitter.onError(e)
        }
    }
}
