package com.ralmedex.chahot.ui.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.ralmedex.chahot.R
import com.ralmedex.chahot.app.App
import com.ralmedex.chahot.base.BaseActivity
import com.ralmedex.chahot.base.BaseEngineFragment
import com.ralmedex.chahot.bean.IMFinishVideoCallBean
import com.ralmedex.chahot.bean.MessageInfo
import com.ralmedex.chahot.bean.TransBean
import com.ralmedex.chahot.bean.VideoChatBean
import com.ralmedex.chahot.constants.UserPrefs
import com.ralmedex.chahot.event.RawSocketEvent
import com.ralmedex.chahot.event.VideoChatFinishEvent
import com.ralmedex.chahot.ext.joinCutSourcePath
import com.ralmedex.chahot.ext.recharge
import com.ralmedex.chahot.http.Translator
import com.ralmedex.chahot.ui.adapter.ChatMsgAdapter
import com.ralmedex.chahot.uikit.ChatUiManager
import com.ralmedex.chahot.util.TimeUtils
import com.ralmedex.chahot.util.ViewUtils
import imcloud.ImCloud
import io.agora.rtcwithfu.RtcEngineEventHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Locale

/**
 * The call screen: the other side's name and avatar, the call over the RTC engine, the call time
 * once the other side joined, and a text chat with the other side whose lines are shown translated
 * (while translation is on). Hanging up, the other side leaving or the server's call-finished push
 * (type 6) ends the call; a call that was connected then opens the rating screen with its result.
 */
class VideoChatActivity2 : BaseActivity(), RtcEngineEventHandler, ChatUiManager.MessageListener, View.OnClickListener {
    var msgAdapter: ChatMsgAdapter? = null
    val msgList = mutableListOf<MessageInfo>()
    val transBeans = mutableListOf<TransBean>()
    val gson = Gson()

    private var callBean: VideoChatBean? = null
    private val handler = Handler(Looper.getMainLooper())
    private var connectedAt = 0L
    private var ended = false
    private val ticker = object : Runnable {
        override fun run() {
            findViewById<TextView>(R.id.tv_call_time).text = TimeUtils.formatTime(callSeconds())
            handler.postDelayed(this, 1000)
        }
    }

    override fun attachLayoutRes(): Int = R.layout.activity_video_chat2

    override fun useEventBus(): Boolean = true

    override fun initView() {
        callBean = intent.getSerializableExtra(CALL_BEAN) as VideoChatBean?
        findViewById<TextView>(R.id.tv_name).text = callBean?.nickName
        findViewById<SimpleDraweeView>(R.id.sdv_avatar).setImageURI(joinCutSourcePath(callBean?.headIcon, 200))
        msgAdapter = ChatMsgAdapter(msgList)
        val rclvMsg = findViewById<RecyclerView>(R.id.rclv_msg)
        rclvMsg.layoutManager = LinearLayoutManager(this)
        rclvMsg.adapter = msgAdapter
        ViewUtils.setOnClickListeners(this, findViewById(R.id.tv_send), findViewById(R.id.tv_recharge),
            findViewById(R.id.tv_accept), findViewById(R.id.tv_hang_up))
    }

    override fun start() {
        App.instance().setInCall(true)
        BaseEngineFragment.engine.addHandler(this)
        ChatUiManager.addMessageListener(this)
        // An incoming call is joined once accepted; an outgoing one at once.
        if (callBean?.callType == 1) {
            findViewById<TextView>(R.id.tv_call_time).setText(R.string.incoming_call)
            findViewById<View>(R.id.tv_accept).visibility = View.VISIBLE
        } else {
            joinCall()
        }
    }

    private fun joinCall() {
        findViewById<View>(R.id.tv_accept).visibility = View.GONE
        findViewById<TextView>(R.id.tv_call_time).setText(R.string.waiting_answer)
        BaseEngineFragment.engine.joinChannel(callBean?.token, callBean?.channel ?: "", "", 0)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_send -> sendMessage()
            R.id.tv_recharge -> recharge(this, supportFragmentManager, 0)
            R.id.tv_accept -> joinCall()
            R.id.tv_hang_up -> endCall()
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        handler.post(OnUserJoinedRunnable)
        // The call time starts once the server's time has been read, or its read has failed.
        Observable.create(ServerTimeSubscribe()).onErrorReturnItem(0L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (connectedAt == 0L && !ended && !isDestroyed) {
                connectedAt = SystemClock.elapsedRealtime()
                ticker.run()
            }
        }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        handler.post { endCall() }
    }

    /** The server's call-finished push ends the call too. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RawSocketEvent) {
        if (JSONObject(event.message).optString("type") == "6") endCall()
    }

    private fun sendMessage() {
        val input = findViewById<EditText>(R.id.et_msg)
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        input.setText("")
        ChatUiManager.sendText(callBean?.uuid ?: "", text, null)
        val message = MessageInfo(text, true)
        if (App.isChatTrans()) {
            Translator.forLanguage(SEND_LANGUAGE).translate(SendMessageTranslateCallback(this, message, text), text, "")
        } else {
            message.transMsg = text
            addMessage(message)
        }
    }

    /** A text from the other side of this call. */
    override fun onNewMessage(message: ImCloud.Message) {
        if (message.from != callBean?.uuid) return
        ChatUiManager.setReadMessage(message.from, AddMessageTimCallback())
        val msgInfo = MessageInfo(message.text, false)
        if (App.isChatTrans()) {
            Translator.forLanguage(Locale.getDefault().language).translate(AddMessageTranslateCallback(this, msgInfo), message.text, "")
        } else {
            addMessage(msgInfo)
        }
    }

    private fun addMessage(message: MessageInfo) {
        msgList.add(message)
        msgAdapter?.notifyItemInserted(msgList.size - 1)
        findViewById<RecyclerView>(R.id.rclv_msg).scrollToPosition(msgList.size - 1)
    }

    private fun callSeconds(): Long = if (connectedAt == 0L) 0 else (SystemClock.elapsedRealtime() - connectedAt) / 1000

    /** Leaves the call once; a connected call goes on to the rating screen with its result. */
    private fun endCall() {
        if (ended) return
        ended = true
        handler.removeCallbacks(ticker)
        BaseEngineFragment.engine.leaveChannel()
        App.instance().setInCall(false)
        EventBus.getDefault().post(VideoChatFinishEvent())
        if (connectedAt != 0L) {
            val intent = Intent(this, TransparentSettleActivity::class.java)
            intent.putExtra(TransparentSettleActivity.OBJECT_SETTLE, callResult())
            startActivity(intent)
        }
        finish()
    }

    /**
     * The finished call: its order (the channel), length, both sides and the coins, the price per
     * minute for each minute begun. An anchor (user type 2) talked to a user, anyone else to an
     * anchor.
     */
    private fun callResult(): IMFinishVideoCallBean {
        val seconds = callSeconds()
        val coins = (callBean?.price ?: 0) * ((seconds + 59) / 60).toInt()
        val result = IMFinishVideoCallBean(orderId = callBean?.channel, time = seconds)
        if (UserPrefs.AppConfig.getUserType() == 2) {
            result.uuid = callBean?.uuid
            result.userName = callBean?.nickName
            result.userIcon = callBean?.headIcon
            result.sellerId = UserPrefs.getUserId()
            result.anchorToken = coins
        } else {
            result.uuid = UserPrefs.getUserId()
            result.sellerId = callBean?.uuid
            result.anchorName = callBean?.nickName
            result.anchorIcon = callBean?.headIcon
            result.userToken = coins
        }
        return result
    }

    override fun onBackPressed() = endCall()

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(ticker)
        BaseEngineFragment.engine.removeHandler(this)
        ChatUiManager.removeMessageListener(this)
        if (!ended) {
            BaseEngineFragment.engine.leaveChannel()
            App.instance().setInCall(false)
        }
    }

    companion object {
        const val CALL_BEAN = "CALL_BEAN"
        /** The language sent lines are shown in, as the other side reads them. */
        const val SEND_LANGUAGE = "en"
    }
}
