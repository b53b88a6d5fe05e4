/*
 * Tests the handling of socket pushes. Each message is a JSON object with type, id and body. It is
 * delivered through Host.backend.push or straight into SocketMessageDispatcher.receiveMessage. The
 * tests check the call screen that opens, the values stored in SpUtil, the events collected by
 * Host.posted until stop() and the logged Facebook app events. The last test also reads the
 * dispatcher's private queue by reflection to check that duplicates are dropped and that it is
 * bounded.
 */
package com.ralmedex.chahot

import com.facebook.appevents.AppEventsLogger
import com.lmy.baselibs.utils.SpUtil
import com.ralmedex.chahot.constants.UserPrefs
import com.ralmedex.chahot.event.BalanceEvent
import com.ralmedex.chahot.event.RawSocketEvent
import com.ralmedex.chahot.host.Host
import com.ralmedex.chahot.ui.activity.MainActivity
import com.ralmedex.chahot.ui.activity.VideoChatActivity2
import com.ralmedex.chahot.ui.activity.WelcomeActivity
import com.ralmedex.chahot.util.SocketMessageDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.Deque
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Before
    fun setUp() = Host.prepare()

    /**
     * The id defaults to a fresh random UUID, so messages differ unless the same string is sent
     * twice. The body is spliced in raw and must itself be JSON.
     */
    private fun message(type: String, body: String = "{}", id: String = UUID.randomUUID().toString()) =
        """{"type":"$type","id":"$id","body":$body}"""

    @Test
    fun incomingCallOpensTheCallScreenToAccept() {
        Host.signIn()
        Host.backend.incomingCall("a2")
        val call = Host.next() as VideoChatActivity2
        assertTrue(Host.texts(call).containsAll(listOf("Bella", "Incoming video call", "Accept")))
    }

    @Test
    fun robotCallOpensTheCallScreen() {
        Host.signIn()
        // Type "8" carries the caller's fields, and the call screen shows callerName.
        Host.backend.push(message("8", """{"callId":5,"callerHead":"/head/a7.jpg","callerName":"Grace","callerId":"a7"}"""))
        assertTrue("Grace" in Host.texts(Host.next() as VideoChatActivity2))
    }

    @Test
    fun subscriptionBalanceAndPurchasePushesTakeEffect() {
        Host.signIn()
        val posted = Host.posted()
        // Type "10" with inner type "1" stores subscribed and productId. Inner type "2" clears
        // them. The checks use the opposite defaults (true, "?") so that a key that is missing
        // fails rather than passes.
        Host.backend.push(message("10", """{"type":"1","productId":"vip_month"}"""))
        assertTrue(Host.settle { SpUtil.get("subscribed", false) })
        assertEquals("vip_month", SpUtil.get("productId", ""))
        Host.backend.push(message("10", """{"type":"2"}"""))
        assertTrue(Host.settle { !SpUtil.get("subscribed", true) })
        assertEquals("", SpUtil.get("productId", "?"))
        val (token, user) = UserPrefs.AppConfig.getToken() to UserPrefs.getUserId()
        // Type "18" posts a BalanceEvent but leaves the stored token as it was. A restart through
        // WelcomeActivity then still reaches MainActivity as the same user.
        Host.backend.push(message("18", """{"token":"480"}"""))
        assertTrue(Host.settle { posted.events.any { it is BalanceEvent } })
        assertEquals(token, UserPrefs.AppConfig.getToken())
        Host.launch(WelcomeActivity::class.java)
        assertTrue(Host.next() is MainActivity)
        assertEquals(user, UserPrefs.getUserId())
        // Type "19" yields two log lines. Its price "1999" becomes 19.99 in both the USD purchase
        // and the event named by rechargeEventName.
        Host.backend.push(message("19", """{"rechargeEventName":"first_charge","price":"1999"}"""))
        assertTrue(Host.settle { ShadowLog.getLogsForTag(AppEventsLogger.TAG).size == 2 })
        val (purchase, income) = ShadowLog.getLogsForTag(AppEventsLogger.TAG).map { it.msg }
        assertTrue(purchase, purchase.startsWith("fb_mobile_purchase 19.99") && purchase.endsWith("USD"))
        assertTrue(income, income.startsWith("first_charge valueToSum=19.99") && "money=\$19.99" in income)
        // Four pushes were sent after posted began (two of type 10, one of 18, one of 19). Each
        // gives exactly one RawSocketEvent.
        assertEquals(4, posted.events.count { it is RawSocketEvent })
        posted.stop()
    }

    @Test
    fun aRepeatedIdIsHandledOnceAndTheQueueKeepsTheNewest50() {
        // Runs without signing in and feeds the dispatcher directly.
        val posted = Host.posted()
        val twice = message("0")
        SocketMessageDispatcher.receiveMessage(twice)
        SocketMessageDispatcher.receiveMessage(twice)
        // The second delivery of the same id is dropped, so only one RawSocketEvent is posted.
        assertEquals(listOf(twice), posted.events.filterIsInstance<RawSocketEvent>().map { it.message })
        val sent = (1..55).map { message("0", "{\"n\":$it}") }
        sent.forEach { SocketMessageDispatcher.receiveMessage(it) }
        posted.stop()
        @Suppress("UNCHECKED_CAST")
        val queue = SocketMessageDispatcher::class.java.getDeclaredField("messageQueue")
            .apply { isAccessible = true }.get(SocketMessageDispatcher) as Deque<String>
        // After 57 calls the queue holds only sent messages n=6..55, in arrival order. The
        // repeated message and n=1..5 have been pushed out.
        assertEquals(sent.takeLast(50), queue.toList())
    }
}
