/*
 * Tests the chat screen with Aria (a1): texts in both directions through ImCloud, the emoji panel
 * and the call button, refusal when the user may not chat or has no balance, and gift sending with
 * its balance and selection rules. openChat must run first in each test because it sets me, the
 * signed-in user id that later ImCloud and balance calls use. It can also set a balance and have
 * Aria greet before ChatActivity opens through startChatActivity.
 */
package com.ralmedex.chahot

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ralmedex.chahot.constants.UserPrefs
import com.ralmedex.chahot.ext.startChatActivity
import com.ralmedex.chahot.host.Host
import com.ralmedex.chahot.ui.activity.ChatActivity
import com.ralmedex.chahot.ui.activity.RechargeNewActivity
import com.ralmedex.chahot.ui.activity.VideoChatActivity2
import com.ralmedex.chahot.util.WaitingDialogUtil
import imcloud.ImCloud
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private lateinit var me: String

    @Before
    fun setUp() = Host.prepare()

    /** Signs in, lets Aria write first when [greeted], and opens the chat with her as the app does. */
    private fun openChat(showGift: Boolean, greeted: Boolean = true, balance: Int? = null): ChatActivity {
        val main = Host.signIn()
        me = UserPrefs.getUserId()
        // The balance is set before the chat opens.
        balance?.let { Host.backend.setBalance(me, it) }
        // The greeting is sent before the chat opens. Without it, the first send in
        // whoMayNotChatOrHasNothingToAnswerIsSentToRecharge leads to recharge.
        if (greeted) ImCloud.send("a1", me, "Hello from Aria")
        main.startChatActivity("a1", "Aria", "/head/a1.jpg", showGift)
        return Host.next() as ChatActivity
    }

    /** The item at [index] of the first page of the panel [pagerId], once the panel has loaded. */
    private fun ChatActivity.panelItem(pagerId: Int, index: Int): View {
        val pager = findViewById<RecyclerView>(pagerId)
        Host.settle { Host.item(pager, 0) != null }
        // The panel is a RecyclerView of pages, and page 0 is itself a RecyclerView. index picks a
        // row inside that first page.
        return Host.item(Host.item(pager, 0) as RecyclerView, index)!!
    }

    /**
     * nextStartedActivity removes the activity it returns from Robolectric's queue, so each call
     * reports a start not seen before, or null.
     */
    private fun startedScreen(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Test
    fun textsGoBothWaysWithAPickedEmojiAndTheCallButtonCalls() {
        val chat = openChat(showGift = false)
        chat.findViewById<View>(R.id.tv_emoji).performClick()
        // Emoji item 1 puts "heart" into the input field.
        chat.panelItem(R.id.rclv_emoji, 1).performClick()
        assertEquals("heart", chat.findViewById<EditText>(R.id.et_chat).text.toString())
        chat.findViewById<View>(R.id.tv_send).performClick()
        assertTrue(Host.settle { ImCloud.messages("a1", me).any { it.from == me && it.text == "heart" } })
        ImCloud.send("a1", me, "Nice!")
        assertTrue(Host.settle { Host.texts(chat).containsAll(listOf("Hello from Aria", "heart", "Nice!")) })

        chat.findViewById<View>(R.id.tv_call).performClick()
        assertTrue(Host.settle { startedScreen() == VideoChatActivity2::class.java.name })
        val waiting = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.tipTextView) != null }
        // Every waiting dialog that appeared along the way must be hidden, and WaitingDialogUtil
        // holds no dialog afterwards.
        assertTrue(waiting.isNotEmpty() && waiting.none { it.isShowing } && WaitingDialogUtil.dialog == null)
    }

    @Test
    fun whoMayNotChatOrHasNothingToAnswerIsSentToRecharge() {
        val chat = openChat(showGift = false, greeted = false)
        chat.findViewById<EditText>(R.id.et_chat).setText("Hi")
        chat.findViewById<View>(R.id.tv_send).performClick()
        // Without a greeting, sending leads to recharge and nothing is delivered to a1.
        assertTrue(Host.settle { startedScreen() == RechargeNewActivity::class.java.name })
        assertTrue(ImCloud.messages(me, "a1").isEmpty())

        Host.backend.setBalance(me, 0)
        // The same intent is relaunched with a zero balance. The tip shows, and sending opens
        // recharge at once.
        val broke = Host.launch(ChatActivity::class.java, chat.intent)
        assertTrue(Host.settle { broke.findViewById<View>(R.id.tv_chat_tip).visibility == View.VISIBLE })
        broke.findViewById<EditText>(R.id.et_chat).setText("Hi")
        broke.findViewById<View>(R.id.tv_send).performClick()
        assertEquals(RechargeNewActivity::class.java.name, startedScreen())
    }

    @Test
    fun giftLowersTheBalanceAndIsRefusedOnceItFallsShort() {
        // A balance of 40 covers one Kiss at 30 coins and leaves 10, which is too little for a
        // second.
        val chat = openChat(showGift = true, balance = 40)
        val posted = Host.posted()
        chat.panelItem(R.id.rclv_gift, 1).performClick() // Kiss, 30 coins
        chat.findViewById<View>(R.id.tv_send_gift).performClick()
        assertTrue(Host.settle { chat.playingSvga == "/gift/kiss.svga" })
        val gifts = listOf("SendGiftUpdateBalanceEvent", "GiftPannelSendSuccEvent")
        // The balance update event comes before the send success event, and each is posted once.
        assertEquals(gifts, posted.names().filter { it in gifts })

        chat.findViewById<View>(R.id.tv_send_gift).performClick() // 10 left
        assertTrue(Host.settle { startedScreen() == RechargeNewActivity::class.java.name })
        // The refused second gift posts no further gift events.
        assertEquals(gifts, posted.names().filter { it in gifts })
        posted.stop()
    }

    @Test
    fun giftPageKeepsOneGiftSelected() {
        val chat = openChat(showGift = true, greeted = false)
        // Tapping the selected Kiss again keeps it selected. Of the four gifts, only index 1 ends
        // up selected and is the one sent.
        for (tapped in listOf(0, 1, 1)) chat.panelItem(R.id.rclv_gift, tapped).performClick() // Rose, Kiss, Kiss again
        assertEquals(listOf(false, true, false, false), (0..3).map { chat.panelItem(R.id.rclv_gift, it).isSelected })
        chat.findViewById<View>(R.id.tv_send_gift).performClick()
        assertTrue(Host.settle { chat.playingSvga == "/gift/kiss.svga" })
    }
}
