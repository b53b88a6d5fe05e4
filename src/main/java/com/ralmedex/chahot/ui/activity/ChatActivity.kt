/*
 * Keeps one conversation with the peer whose id comes from the ChatInfo extra. start loads the
 * stored messages from ChatUiManager and asks the presenter whether chatting is allowed, for the
 * peer's language and for the gift list; two extra presenters handle gift sending and the emoji
 * list. Outgoing text goes from the send tap into pendingText, then to varifyBeforeReplay, then to
 * varifyBeforeReplaySucc, which sends it and appends it. Incoming IM messages arrive through
 * onNewMessage. Every new row passes through addMessage, which keeps msgList and msgAdapter in
 * step.
 */
package com.ralmedex.chahot.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseMvpActivity
import com.ralmedex.chahot.bean.CallBean
import com.ralmedex.chahot.bean.GiftInfo
import com.ralmedex.chahot.bean.GiftListBean
import com.ralmedex.chahot.bean.MessageInfo
import com.ralmedex.chahot.bean.NewEmojiBean
import com.ralmedex.chahot.bean.RewardResponseBean
import com.ralmedex.chahot.bean.TextChatBeforeBean
import com.ralmedex.chahot.bean.VarifyBeforeReplayBean
import com.ralmedex.chahot.bean.VideoChatBean
import com.ralmedex.chahot.event.GiftPannelSendSuccEvent
import com.ralmedex.chahot.event.SendGiftUpdateBalanceEvent
import com.ralmedex.chahot.ext.callResultDealWith
import com.ralmedex.chahot.ext.joinCutSourcePath
import com.ralmedex.chahot.ext.recharge
import com.ralmedex.chahot.ext.startVideo
import com.ralmedex.chahot.mvp.contract.ChatContract
import com.ralmedex.chahot.mvp.contract.NewFaceEmojiContract
import com.ralmedex.chahot.mvp.contract.SendGiftContract
import com.ralmedex.chahot.mvp.presenter.ChatPresenter
import com.ralmedex.chahot.mvp.presenter.NewFaceEmojiPresenter
import com.ralmedex.chahot.mvp.presenter.SendGiftPresenter
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.CanIMChatRequest
import com.ralmedex.chahot.request.GetLanguage
import com.ralmedex.chahot.request.SendGiftRequest
import com.ralmedex.chahot.request.VarifyBeforeReplayRequest
import com.ralmedex.chahot.ui.adapter.ChatMsgAdapter
import com.ralmedex.chahot.ui.adapter.GiftPageAdapter
import com.ralmedex.chahot.ui.adapter.NewEmojiPageAdapter
import com.ralmedex.chahot.uikit.ChatUiManager
import com.ralmedex.chahot.uikit.modules.chat.ChatInfo
import com.ralmedex.chahot.util.ViewUtils
import imcloud.ImCloud
import org.greenrobot.eventbus.EventBus

/**
 * One-to-one text chat over the IM: the conversation so far, texts in and out (a user the server
 * does not let chat is sent to recharge, and each text is checked with the server before it
 * goes), a call button, the gift panel and the emoji panel.
 */
class ChatActivity : BaseMvpActivity<ChatContract.View, ChatContract.Presenter>(), ChatContract.View,
    SendGiftContract.View, NewFaceEmojiContract.View, ChatUiManager.MessageListener, View.OnClickListener {
    /**
     * Read from the "chatInfo" extra in initView; when it is missing, peer() falls back to an
     * empty id and the name shows empty.
     */
    private var chatInfo: ChatInfo? = null
    /**
     * Peer image from the "chatAvator" extra; it is also passed along with call and used as the
     * fallback head icon in callSuccess.
     */
    private var avator: String? = null
    /**
     * Backing list that msgAdapter was built over, so each change here needs a matching notify
     * call on the adapter.
     */
    private val msgList = mutableListOf<MessageInfo>()
    private val msgAdapter = ChatMsgAdapter(msgList)
    private val sendGiftPresenter = SendGiftPresenter()
    private val emojiPresenter = NewFaceEmojiPresenter()
    /**
     * True until canIMChatSucc says otherwise, so a text sent before that answer still goes to the
     * server check.
     */
    private var canChat = true
    /**
     * Text waiting for the varifyBeforeReplay answer; a second tap before the answer replaces it,
     * so only the later text is sent.
     */
    private var pendingText: String? = null
    /**
     * Set by the gift page adapter's listener; while it is null, the send-gift button does
     * nothing.
     */
    private var selectedGift: GiftInfo? = null

    override fun attachLayoutRes(): Int = R.layout.activity_chat

    override fun createPresenter(): ChatContract.Presenter = ChatPresenter()

    /**
     * Peer id used in every request and IM call; it is "" when no ChatInfo came in.
     */
    private fun peer() = chatInfo?.id ?: ""

    override fun initView() {
        chatInfo = intent.getSerializableExtra("chatInfo") as ChatInfo?
        avator = intent.getStringExtra("chatAvator")
        findViewById<TextView>(R.id.tv_chat_name).text = chatInfo?.chatName
        findViewById<SimpleDraweeView>(R.id.sdv_avatar).setImageURI(joinCutSourcePath(avator, 200))
        val rclvChat = findViewById<RecyclerView>(R.id.rclv_chat)
        rclvChat.layoutManager = LinearLayoutManager(this)
        rclvChat.adapter = msgAdapter
        // Both panels page sideways, one page per swipe, through PagerSnapHelper.
        for (id in intArrayOf(R.id.rclv_emoji, R.id.rclv_gift)) {
            val pages = findViewById<RecyclerView>(id)
            pages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            PagerSnapHelper().attachToRecyclerView(pages)
        }
        ViewUtils.setOnClickListeners(this, findViewById(R.id.tv_call), findViewById(R.id.tv_chat_tip), findViewById(R.id.tv_emoji),
            findViewById(R.id.tv_gift), findViewById(R.id.tv_send), findViewById(R.id.tv_send_gift))
    }

    override fun start() {
        // Attached before the requests below, so their results have a view to reach.
        sendGiftPresenter.attachView(this)
        emojiPresenter.attachView(this)
        ChatUiManager.addMessageListener(this)
        val me = ChatUiManager.loginUser()
        // A stored message counts as outgoing when its sender equals the logged-in user.
        ChatUiManager.getMessages(peer()).forEach { msgList.add(MessageInfo(it.text, it.from == me)) }
        // Marks the conversation read, since its history is now on screen.
        ChatUiManager.setReadMessage(peer(), null)
        msgAdapter.notifyDataSetChanged()
        // The three answers come back separately, through canIMChatSucc, getLanguage and
        // getGiftList.
        mPresenter?.canIMChat(CanIMChatRequest(peer()))
        mPresenter?.getLanguageByidusingpost(GetLanguage(peer()))
        mPresenter?.getGiftList()
        emojiPresenter.getNewEmojiList()
        // The "showGiftPannel" extra opens the gift panel straight away.
        if (intent.getBooleanExtra("showGiftPannel", false)) togglePanel(R.id.ll_gift)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Starts a call in the "CALL" scene; the outcome returns through callSuccess or
            // callError.
            R.id.tv_call -> mPresenter?.call(CallRequest(peer(), "CALL"), avator)
            R.id.tv_chat_tip -> recharge(this, supportFragmentManager, 0)
            R.id.tv_emoji -> togglePanel(R.id.rclv_emoji)
            R.id.tv_gift -> togglePanel(R.id.ll_gift)
            R.id.tv_send -> {
                // Example: input "  hi " becomes "hi"; blank input is ignored without any request.
                val text = findViewById<EditText>(R.id.et_chat).text.toString().trim()
                if (text.isEmpty()) return
                // When chatting is already known to be refused, the tap goes straight to recharge
                // and skips the server check.
                if (!canChat) return recharge(this, supportFragmentManager, 0)
                pendingText = text
                // The text is sent only in varifyBeforeReplaySucc, once the server allows a reply.
                mPresenter?.varifyBeforeReplay(VarifyBeforeReplayRequest(peer()))
            }
            R.id.tv_send_gift -> selectedGift?.let {
                // Sends the chosen gift to the peer with no call id.
                sendGiftPresenter.sendGift(0, SendGiftRequest(it.id, peer(), null), it, 1)
            }
        }
    }

    /** Shows one of the two panels, or hides it when it is already shown. */
    private fun togglePanel(id: Int) {
        // Example: with emoji shown and gift tapped, show is true, so emoji hides and gift shows;
        // tapping gift again gives false and both hide.
        val show = findViewById<View>(id).visibility != View.VISIBLE
        findViewById<View>(R.id.rclv_emoji).visibility = if (show && id == R.id.rclv_emoji) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ll_gift).visibility = if (show && id == R.id.ll_gift) View.VISIBLE else View.GONE
    }

    private fun addMessage(message: MessageInfo) {
        msgList.add(message)
        // Only the new last row is announced to the adapter, so the list is not redrawn.
        msgAdapter.notifyItemInserted(msgList.size - 1)
        // Scrolls so the newest message is in view.
        findViewById<RecyclerView>(R.id.rclv_chat).scrollToPosition(msgList.size - 1)
    }

    override fun onNewMessage(message: ImCloud.Message) {
        // Messages from any other conversation are ignored here.
        if (message.from != peer()) return
        // Marked read at once, because the message is being shown.
        ChatUiManager.setReadMessage(peer(), null)
        addMessage(MessageInfo(message.text, false))
    }

    override fun canIMChatSucc(result: TextChatBeforeBean) {
        canChat = result.canChat
        // The recharge tip is visible exactly when chatting is refused.
        findViewById<View>(R.id.tv_chat_tip).visibility = if (canChat) View.GONE else View.VISIBLE
    }

    override fun varifyBeforeReplaySucc(result: VarifyBeforeReplayBean) {
        // An answer with nothing pending is ignored.
        val text = pendingText ?: return
        // Cleared before the check, so a refused text is dropped rather than sent on a later
        // answer.
        pendingText = null
        if (!result.canReply) return recharge(this, supportFragmentManager, 0)
        // The input clears only after approval, so a refused text stays in the box.
        findViewById<EditText>(R.id.et_chat).setText("")
        ChatUiManager.sendText(peer(), text, null)
        addMessage(MessageInfo(text, true))
    }

    override fun quicklyReplaySucc(result: Boolean) {
        if (!result) recharge(this, supportFragmentManager, 0)
    }

    override fun imAddFriendSucc(result: Boolean) {
        if (result) showMsg(getString(R.string.friend_added))
    }

    override fun getLanguage(language: String) {
        // Example: a chat name with "English" shows as "<name> (English)"; with no chat info the
        // title is only " (English)".
        findViewById<TextView>(R.id.tv_chat_name).text = "${chatInfo?.chatName ?: ""} ($language)"
    }

    /**
     * The server's head icon and nick name are used first; this screen's avator and chat name fill
     * in when they are null. The scene is "IM".
     */
    override fun callSuccess(bean: CallBean) {
        startVideo(VideoChatBean(bean.channel, bean.token, bean.headIcon ?: avator, bean.nickName ?: chatInfo?.chatName,
            peer(), 0, bean.price), false, false, false, false, "IM")
    }

    override fun callError(code: Int, uuid: String?, isRecharged: Boolean?, videoSceneCode: String?, avator: String?) {
        callResultDealWith(code, isRecharged, videoSceneCode, avator)
    }

    override fun getGiftList(result: GiftListBean) {
        // Example: 19 gifts chunked by PAGE_SIZE 8 give pages of 8, 8 and 3; null data gives no
        // pages.
        val adapter = GiftPageAdapter(this, (result.data ?: emptyList()).chunked(PAGE_SIZE), SPAN_COUNT, findViewById(R.id.tv_send_gift))
        adapter.selectItemListener = object : GiftPageAdapter.SelectItemListener {
            override fun selectItem(item: GiftInfo?) {
                selectedGift = item
            }
        }
        findViewById<RecyclerView>(R.id.rclv_gift).adapter = adapter
    }

    override fun sendGiftSucc(rewardResult: RewardResponseBean, giftInfo: GiftInfo?, giftNum: Int) {
        // Posts a balance update and a send-success event for other listeners, then plays the
        // gift's svg.
        EventBus.getDefault().post(SendGiftUpdateBalanceEvent())
        EventBus.getDefault().post(GiftPannelSendSuccEvent())
        playSvga(giftInfo?.svg)
    }

    override fun sendGiftError(code: Int) = callResultDealWith(code)

    override fun getNewEmojiList(result: List<NewEmojiBean>) {
        val adapter = NewEmojiPageAdapter(this, result.chunked(PAGE_SIZE), SPAN_COUNT)
        adapter.selectItemListener = object : NewEmojiPageAdapter.SelectItemListener {
            override fun selectItem(item: NewEmojiBean) {
                val input = findViewById<EditText>(R.id.et_chat)
                // Inserts at the cursor. With no cursor, selectionStart is -1 and is coerced to 0,
                // so the emoji goes at the start; a null name inserts nothing.
                input.text.insert(input.selectionStart.coerceAtLeast(0), item.name ?: "")
            }
        }
        findViewById<RecyclerView>(R.id.rclv_emoji).adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters, so the IM stops calling this finished screen, and detaches both extra
        // presenters.
        ChatUiManager.removeMessageListener(this)
        sendGiftPresenter.detachView()
        emojiPresenter.detachView()
    }

    companion object {
        /** Gifts or emoji on one panel page, in rows of [SPAN_COUNT]. */
        const val PAGE_SIZE = 8
        /**
         * Columns per page for both page adapters; 8 items in 4 columns fill two rows.
         */
        const val SPAN_COUNT = 4
    }
}
