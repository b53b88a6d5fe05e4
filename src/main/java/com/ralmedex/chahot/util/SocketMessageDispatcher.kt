/*
 * Takes raw socket messages as JSON strings, drops any whose "id" was already seen, and routes the
 * rest by their "type" field. Incoming IM calls ask the presenter for call info and start video
 * when callInfo is called back. Robot calls start video directly, subscription and balance
 * messages update AppConfig and post EventBus events, and recharge messages go to
 * FacebookIncomeStatisticsUtils. Each dispatched message is also kept in a queue of the latest 50
 * and reposted as a RawSocketEvent. The object is the presenter's view, attached in init, so
 * callInfo, showError and showDefaultMsg run as callbacks from it.
 */
package com.ralmedex.chahot.util

import android.text.TextUtils
import com.ralmedex.chahot.app.App
import com.ralmedex.chahot.base.BaseActivity
import com.ralmedex.chahot.bean.CallInfoBean
import com.ralmedex.chahot.bean.IMCallBean
import com.ralmedex.chahot.bean.RobotDialsBean
import com.ralmedex.chahot.bean.SocketBalanceBean
import com.ralmedex.chahot.bean.VideoChatBean
import com.ralmedex.chahot.constants.AppConfig
import com.ralmedex.chahot.event.BalanceEvent
import com.ralmedex.chahot.event.RawSocketEvent
import com.ralmedex.chahot.event.SubscriptionSuccEvent
import com.ralmedex.chahot.ext.startVideo
import com.ralmedex.chahot.mvp.contract.ServiceContract
import com.ralmedex.chahot.mvp.presenter.ServicePresenter
import com.ralmedex.chahot.request.CallInfoRequest
import com.lmy.baselibs.ext.logD
import com.lmy.baselibs.ext.showToast
import com.lmy.baselibs.utils.GsonUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.LinkedBlockingDeque

object SocketMessageDispatcher:ServiceContract.View{
    /**
     * Nullable: type "2" handling creates and attaches a new presenter if this is null.
     */
    private var presenter: ServicePresenter? = ServicePresenter()

    // 保存已处理的消息id，避免重复处理
    private val processedIds: MutableMap<String, Int> = LinkedHashMap()
    /**
     * Bounded at 50, so offer would fail when full; dispatchMessage polls the oldest entry first.
     */
    private val messageQueue = LinkedBlockingDeque<String>(50)

    init {
        presenter?.attachView(this)
    }

    // 按消息id去重后分发
    fun receiveMessage(msg: String?) {
        if (msg != null) {
            try {
                // Locking on the object makes the id check, the insert and the dispatch one step,
                // so two threads cannot both dispatch the same id.
                synchronized(this) {
                    // get id
                    val body = JSONObject(msg)
                    val type = body.getString("type")
                    val id = body.getString("id")
                    // First delivery wins; a later message with the same id is ignored entirely.
                    if (!processedIds.containsKey(id)) {
                        processedIds.put(id, 0)
                        dispatchMessage(msg)
                    }
                    logD(SocketMessageDispatcher,
                        messageQueue.size.toString()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    // 处理socket中的键值对
     fun dispatchMessage(jsonStr: String) {
        logD(SocketMessageDispatcher,
            "socket_add_deque->$jsonStr"
        )
        if (!TextUtils.isEmpty(jsonStr)) {
            // Keeps the newest 50: at 50 entries, the oldest is dropped before the new one is
            // added.
            if (messageQueue.size >= 50) {
                messageQueue.poll()
                messageQueue.offer(jsonStr)
            } else {
                messageQueue.offer(jsonStr)
            }
            val body: JSONObject = JSONObject(jsonStr)
            when (body.getString("type")) {
                "2" -> { //IM来电消息
                    if (presenter==null){
                        presenter= ServicePresenter()
                        presenter?.attachView(this)
                    }
                    val b = body.getJSONObject("body")
                    val bean =
                        GsonUtils.fromJson(b.toString(), IMCallBean::class.java)
                    if (presenter!=null) {
                        // Fetches call info by the body's callId; the result arrives
                        // asynchronously in callInfo.
                        presenter?.getCallInfo(CallInfoRequest(b.getString("callId")))
                    }
                }
                "6" -> {
                    // 不处理
                }
                "8" -> {
                    // 机器人来电
                    if (!App.instance().isInCall()) {
                        // Runs only when the app is not already in a call; otherwise the robot
                        // call is ignored.
                        val b = body.getJSONObject("body")
                        val robotBean = GsonUtils.fromJson(b.toString(), RobotDialsBean::class.java)
                        // A missing callId makes the !! throw, which escapes dispatchMessage, so
                        // RawSocketEvent is not posted for that message.
                        val videoBean =
                            VideoChatBean(robotBean?.callId!!.toString(),"",robotBean?.callerHead,robotBean?.callerName,robotBean?.callerId,1,0)
                        logD(
                            SocketMessageDispatcher,
                            "####DequeUtils-robot-startVideo"
                        )
                        App.instance()?.let {
                            it.startVideo(
                                videoBean,
                                initiatorRandomMatch = false,
                                robotDials = true,
                                fromPush = false,
                                fromMatch = false,
                                comFrom = "机器人"
                            )
                        }
                    }
                }
                "10" -> {
                    //账号到期 成功订阅
                    val b = body.getJSONObject("body")
                    val type = b.getString("type")
                    // Posted for every type "10" message before the inner type is checked. Inner
                    // "1" marks the user subscribed, "2" clears the subscription and the product
                    // id, and any other value changes nothing in AppConfig.
                    EventBus.getDefault().post(SubscriptionSuccEvent())
                    if (Objects.equals(type,"1")){
                        AppConfig.setSubscribed(true)
                        try {
                            // If productId is absent, the previous product id is kept while
                            // subscribed is set true.
                            AppConfig.setProductId(b.getString("productId"))
                        }catch (e:Exception){ }
                    }else if (Objects.equals(type,"2")){
                        AppConfig.setSubscribed(false)
                        AppConfig.setProductId("")

                    }
                }
                "18" -> {
                    try {
                        val b = body.getJSONObject("body")
                        // The token is stored before the event is posted; on any failure both are
                        // skipped and the stored token is unchanged.
                        val bean = GsonUtils.fromJson(b.toString(), SocketBalanceBean::class.java)
                        AppConfig.setToken(bean.token)
                        EventBus.getDefault().post(BalanceEvent(bean))
                    }catch (e:Exception){

                    }
                }
                "19" -> {
                    // Outside the try, so a missing body throws out of dispatchMessage.
                    val b = body.getJSONObject("body")
                    try {
                        val eventName = b.getString("rechargeEventName")
                        val price = b.getString("price")
                        // price is in cents: "499" logs a purchase of 4.99 USD and an income event
                        // of "$4.99". A non-numeric price throws at toInt before either call and
                        // is caught below.
                        if (!TextUtils.isEmpty(price)) {
                            //打入fa记录
                            FacebookIncomeStatisticsUtils.logPurchase(price.toInt())
                            FacebookIncomeStatisticsUtils.logIncome(price.toInt(), eventName)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Posted for every message that got through the type switch, including type "6" and
            // unknown types.
            EventBus.getDefault().post(RawSocketEvent(jsonStr))
        }
    }

    /**
     * Presenter callback after getCallInfo. The channel is used as the call id and uuid as the
     * caller id. It starts video from the current activity when there is one, else from the
     * application.
     */
    override fun callInfo(bean: CallInfoBean) {
        // 根据当前页面发起视频来电
        val videoBean =
            VideoChatBean(bean.callInfo.channel,"",bean.callInfo.headIcon,bean.callInfo.nickName,bean.callInfo.uuid,1,0)
        logD(SocketMessageDispatcher, "####DequeUtils-startVideo")
        if (BaseActivity.getCurrentActivity()!= null) {
            logD(
                SocketMessageDispatcher,
                "####DequeUtils-startVideo_4"
            )
            BaseActivity.getCurrentActivity()?.let {
                it.startVideo(videoBean,
                    initiatorRandomMatch = false,
                    robotDials = false,
                    fromPush = false,
                    fromMatch = false,
                    comFrom = ""
                )
            }
        }else{
            logD(
                SocketMessageDispatcher,
                "####DequeUtils-startVideo_5"
            )
            App.instance().startVideo(
                videoBean,
                initiatorRandomMatch = false,
                robotDials = false,
                fromPush = false,
                fromMatch = false,
                comFrom = ""
            )
        }
    }

    /**
     * Presenter errors and messages are shown as toasts on the application context.
     */
    override fun showError(errorMsg: String) {
        App.instance()?.let { showToast(it,errorMsg) }
    }

    override fun showDefaultMsg(msg: String) {
        App.instance()?.let { showToast(it, msg) }
    }

    /**
     * No loading UI; both loading callbacks do nothing.
     */
    override fun hideLoading() {
    }

    override fun showLoading() {
    }
}
