/*
 * Runs a random video-match screen. A local camera preview, from the Agora camera manager through
 * FaceUnity into the RTC engine, sits behind a ready view. Tapping it shows a searching state
 * while the presenter fetches an anchor. The presenter's randomMatchAnchor callback fills
 * randomAnchor. When the randomized search countdown completes, the screen shows the result card
 * or returns to ready. Accept asks the presenter to call, and callSuccess opens the video page.
 * Skip or the end of the acceptance countdown starts a fresh search. A separate limited-time sale
 * countdown drives the sale badge and dialog, and EventBus and raw socket messages reset or
 * restart the flow.
 */
package com.ralmedex.chahot.ui.home

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.dueeeke.videoplayer.player.VideoView
import com.faceunity.nama.FURenderer
import com.ralmedex.chahot.R
import com.ralmedex.chahot.app.App
import com.ralmedex.chahot.base.BaseEngineFragment
import com.ralmedex.chahot.base.requestPermission
import com.ralmedex.chahot.bean.CallBean
import com.ralmedex.chahot.bean.MatchOnSaleResult
import com.ralmedex.chahot.bean.MatchRuleBean
import com.ralmedex.chahot.bean.RandomMatchBean
import com.ralmedex.chahot.bean.VideoChatBean
import com.ralmedex.chahot.bean.VideoFinishBean
import com.ralmedex.chahot.constants.UserPrefs
import com.ralmedex.chahot.event.HiddeMatchSuccEvent
import com.ralmedex.chahot.event.InitMatchEvent
import com.ralmedex.chahot.event.RawSocketEvent
import com.ralmedex.chahot.event.RippleStateEvent
import com.ralmedex.chahot.ext.callResultDealWith
import com.ralmedex.chahot.ext.joinCutSourcePath
import com.ralmedex.chahot.ext.jointSourcePath
import com.ralmedex.chahot.ext.startVideo
import com.ralmedex.chahot.mvp.contract.MatchNewContract
import com.ralmedex.chahot.mvp.presenter.MatchNewPresenter
import com.ralmedex.chahot.request.AddFriendRequest
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.RechargeSortRequest
import com.ralmedex.chahot.ui.dialog.keysend.SaleRechargeDialog
import com.ralmedex.chahot.util.AnimUtils
import com.ralmedex.chahot.util.RandomUtils
import com.ralmedex.chahot.util.TimeUtils
import com.ralmedex.chahot.util.TrackEventUtil
import com.ralmedex.chahot.util.ViewUtils
import com.ralmedex.chahot.util.WaitingDialogUtil
import com.lmy.baselibs.ext.logD
import com.lmy.baselibs.ext.logWithTag
import com.lmy.baselibs.utils.GsonUtils
import com.yanzhenjie.permission.runtime.Permission
import io.agora.capture.video.camera.CameraVideoManager
import io.agora.capture.video.camera.VideoCapture
import io.agora.framework.PreprocessorFaceUnity
import io.agora.framework.RtcVideoConsumer
import io.agora.rtcwithfu.RtcEngineEventHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_match_new.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 匹配页面
 */

class MatchNewFragment : BaseEngineFragment<MatchNewContract.View, MatchNewContract.Presenter>(), SensorEventListener,
    View.OnClickListener, MatchNewContract.View, RtcEngineEventHandler {

    /**
     * Set true in lazyLoad; until then resetToReady, startMatch, initRippleView and onStop never
     * pause or resume the ripple view.
     */
    private var isPermissom = false
    private var mSensor: Sensor? = null
    /**
     * Disposable of the search countdown; startMatching cancels it before starting a new one.
     */
    private var searchMatchTimer: Disposable? = null
    /**
     * Disposable of the acceptance countdown started by showMatchSuccData; accept, skip, the hide
     * event, resetMatch and randomMatchFailed cancel it.
     */
    private var matchSuccTimer: Disposable? = null
    /**
     * Cleared at the start of every search and filled by the presenter's randomMatchAnchor
     * callback; the search timer checks it on completion to choose between the result card and the
     * ready view.
     */
    var randomAnchor: RandomMatchBean? = null;
    private var saleRechargeDialog: SaleRechargeDialog? = null
    private var mVideoManager: CameraVideoManager? = null
    private var mFURenderer: FURenderer? = null
    /**
     * Last sale-gear response; its show flag decides whether matchStartLayoutVisiable brings the
     * sale badge back.
     */
    private var onSaleRechargeItem: MatchOnSaleResult? = null
    /**
     * True while capture is stopped; onPause calls stopCapture only when it is false, and the
     * permission grant in onResume sets it false again after starting capture.
     */
    private var mFinished = false
    private var saleDisposable: Disposable? = null
    /**
     * When false, onResume skips sensor registration, the permission request and the sale-dialog
     * check; a camera denial sets it false, and a tap on tvNoCameraAllow sets it true before
     * calling onResume again.
     */
    private var isRippleAnimator = true
    private val TAG = "MatchNewFragment";
    private val CAPTURE_WIDTH = 1280
    private val CAPTURE_HEIGHT = 720
    private val CAPTURE_FRAME_RATE = 24
    private var mSensorManager: SensorManager? = null
    /**
     * Handler bound to the thread that creates the fragment; it is used only for the delayed
     * restarts of the hand animation, whose pending posts onDestroy removes.
     */
    var handler = Handler()

    override fun showLoading() {
        super.showLoading()
        context?.let { WaitingDialogUtil.showWaitingDialog(it) }
    }

    override fun hideLoading() {
        super.hideLoading()
        WaitingDialogUtil.dismissDialog()
    }


    override fun createPresenter(): MatchNewContract.Presenter = MatchNewPresenter()

    override fun attachLayoutRes(): Int = R.layout.fragment_match_new


    /**
     * The sensor manager and video module are set up before reloadState so that the onResume it
     * triggers can register the accelerometer and start capture on an existing mVideoManager.
     */
    override fun lazyLoad() {
        matchingRippleView.startRipple()
        isPermissom = true
        mSensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        initRippleView()
        startHandShakeAnimator()

        reloadState()
        // The answer arrives in getOnSaleGearsSucc.
        mPresenter?.getOnSaleGears(RechargeSortRequest("GOOGLE_PAY"))

        App.instance().setFirstMatchLoad(false)

    }

    /**
     * 重载页面状态
     */
    fun reloadState() {
        // onPause stops capture and unregisters the sensor, then onResume re-registers it and,
        // after the permission check, restarts capture, so camera and sensor restart from a
        // stopped state.
        onPause()
        onResume()
    }

    override fun initView(view: View) {
        super.initView(view)
        bindClickListeners()
        // Unregistered only in onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * 绑定控件监听
     */
    fun bindClickListeners() {
        ViewUtils.setOnClickListeners(
            this,
            matchSaleLayout,
            btnAccept,
            btnSkip,
            tvNoCameraAllow,
            previewVideoFrame,
            ivStartMatchClose
        )

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.matchSaleLayout -> {
                // onSaleLimitTime is -1 before any sale and counts down to 1 in saleRechargeTimer,
                // so the dialog opens only while more than one second remains; e.g. with 60 s, the
                // last tick sets 1 and a tap then does nothing.
                if (onSaleLimitTime > 1) {
                    showSaleRechargeDialog()
                    TrackEventUtil.startTrack("限时优惠_点击")
                }
            }
            //去允许获取相机权限
            R.id.tvNoCameraAllow -> {
                isRippleAnimator = true
                // Re-runs onResume, which asks for camera and microphone permission again and, if
                // it is granted, hides the no-rights layout and starts capture.
                onResume()
            }
            //退出匹配
            R.id.ivStartMatchClose -> {
                // The pending search countdown is disposed so its completion cannot show a result
                // card later.
                resetToReady()
                cancelSearchMatchTimer()
                TrackEventUtil.track("匹配_开始匹配时长")
                TrackEventUtil.track("匹配_退出匹配")
            }
            R.id.previewVideoFrame -> {
                // startMatching clears randomAnchor and starts the countdown before the request,
                // so a presenter answer that arrives within the countdown is picked up on
                // completion.
                startMatching()
                mPresenter?.randomMatchAnchor()
                TrackEventUtil.startTrack("匹配_开始匹配")
                TrackEventUtil.endTrack("匹配_开始匹配时长")
            }
            R.id.btnSkip -> {
                layoutMatchSucc?.visibility = View.GONE
                svgaAcceptMatch.clearAnimation()
                cancelStartMatchSuccTimer()
                resetToReady()
                // showMatchSuccData shows btnAccept and an accept tap hides it, so its visibility
                // tells a skip of a fresh result from a skip after accepting.
                if (btnAccept.visibility == View.VISIBLE) {
                    TrackEventUtil.onTrack("匹配_匹配成功", "操作", "Next")
                } else {
                    TrackEventUtil.startTrack("匹配_视频呼叫，放弃")
                }
                // Releases the anchor's preview video before the next search replaces the result.
                destoryShortVideo()
                startMatching()
                mPresenter?.randomMatchAnchor()
            }
            R.id.btnAccept -> {
                mPresenter?.deleteCount()
                btnAccept.visibility = View.GONE
                svgaAcceptMatch.visibility = View.GONE
                svgaAcceptMatch.clearAnimation()
                cancelStartMatchSuccTimer()
                //匹配呼叫
                TrackEventUtil.onTrack("匹配_匹配成功", "操作", "Accept")
                TrackEventUtil.endTrack("匹配_匹配通话页面时长")
                // A friend request goes out only for a non-virtual anchor; the call needs a
                // non-null uuid, and its result comes back through callSuccess or callCodeError.
                if (randomAnchor != null && !randomAnchor!!.isVirtual()) {
                    mPresenter?.addFriends(AddFriendRequest(randomAnchor!!.getUuid()))
                }
                if (randomAnchor != null && randomAnchor!!.getUuid() != null) {
                    mPresenter?.call(CallRequest(randomAnchor!!.getUuid()!!, "MATCH"), randomAnchor!!.getHeadIcon())
                }
            }
        }
    }

    /**
     * Remaining sale seconds: -1 until the first shown sale response, then set from its limit
     * time, and updated each tick by saleRechargeTimer and by the dialog's time callback.
     */
    var onSaleLimitTime = -1L

    /**
     * 显示专属充值
     */
    fun showSaleRechargeDialog() {
        // One dialog instance is reused; its arguments are replaced on each call so it opens with
        // the current remaining time and sale item.
        if (saleRechargeDialog == null) {
            saleRechargeDialog = SaleRechargeDialog()
        }
        saleRechargeDialog?.isCancelable = false
        val bundle = Bundle()
        bundle.putLong("remaining_time", onSaleLimitTime)
        bundle.putParcelable("onSaleRechargeItem", onSaleRechargeItem)
        saleRechargeDialog?.arguments = bundle
        fragmentManager?.let {
            try {
                saleRechargeDialog?.show(it, "SaleRechargeDialog")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The dialog reports its own remaining time. A value above 1 disposes the old countdown
        // and restarts it from that time, so only one timer writes onSaleLimitTime; 1 or less
        // hides the sale badge.
        saleRechargeDialog?.setOnTimeListener(object : SaleRechargeDialog.OnTimeListener {
            override fun onTime(time: Long) {
                onSaleLimitTime = time
                if (time > 1) {
                    cancelSaleDispose()
                    saleRechargeTimer(time)
                } else {
                    matchSaleLayout?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * 开始匹配
     */
    fun startMatching() {
        // A new search shows only the anchor that it finds.
        randomAnchor = null
        startMatch()
        cancelSearchMatchTimer()
        startSearchMatchTimer()
    }

    /**
     * 初始化视频并恢复波纹动画
     */
    fun initRippleView() {
        // initRoom binds the camera manager and RTC video source first; the ripple resumes only
        // after lazyLoad has set isPermissom.
        initRoom()
        if (isPermissom) {
            matchingRippleView?.setRipplePaused(false)
        }
    }

    private fun initRoom() {
        initVideoModule()
        val engine = rtcEngine
        //设置将视频帧送入声网
        engine?.setVideoSource(RtcVideoConsumer())
    }


    private fun initVideoModule() {
        // The settings below are applied to the camera manager here; capture itself starts only in
        // onResume after the permission grant.
        mVideoManager = cameraManager
        mVideoManager?.setCameraStateListener(object : VideoCapture.VideoCaptureStateListener {
            override fun onFirstCapturedFrame(width: Int, height: Int) {
                logD("onFirstCapturedFrame: " + width + "x" + height)
            }

            override fun onCameraCaptureError(error: Int, msg: String) {
                logD("onCameraCaptureError: error:$error $msg")
                // On a capture error the camera is stopped, and nothing here restarts it.
                if (mVideoManager != null) {
                    mVideoManager?.stopCapture()
                }
            }
        })
        // The renderer is taken only when a preprocessor exists, and the cast expects a
        // PreprocessorFaceUnity; otherwise mFURenderer stays null and every renderer call in this
        // class is skipped.
        if (mVideoManager?.preprocessor != null) {
            mFURenderer = (mVideoManager?.preprocessor as PreprocessorFaceUnity).getFURenderer()
        }

        // Track-status changes are ignored.
        mFURenderer?.setOnTrackStatusChangedListener(NoopTrackStatusListener)

        // Requests 1280x720 frames at 24 fps; the facing and mirror settings are passed as 0.
        mVideoManager?.setPictureSize(CAPTURE_WIDTH, CAPTURE_HEIGHT)
        mVideoManager?.setFrameRate(CAPTURE_FRAME_RATE)
        mVideoManager?.setFacing(0)
        mVideoManager?.setLocalPreviewMirror(0)
        mVideoManager?.setLocalPreview(mchSurface)
    }


    /**
     * 启动手掌向前动画
     */
    fun startHandShakeAnimator() {
        // The animation repeats itself: each end callback posts the next run 1000 ms later through
        // handler, whose pending posts onDestroy removes.
        AnimUtils.startScaleAnimation(
            imgHand,
            0.7f, 1.0f, 0f,
            2000,
            object : AnimUtils.AnimationEndListener {
                override fun onAnimationEnd() {
                    handler.postDelayed({ startHandShakeAnimator() }, 1000)
                }

            })
    }

    /**
     * Search length in seconds: 6 unless a match rule is stored, in which case each search draws a
     * new random value from the rule's start and end times.
     */
    var searchMatchTime = 6L
    /** 开启搜索匹配定时器，结束时展示匹配到的主播，未匹配到则重置页面 */
    fun startSearchMatchTimer() {
        // The rule is re-read from preferences on every search. When parsing yields null, the
        // previous searchMatchTime is reused. The parsed rule is also what startMatchSuccTimer
        // draws from.
        matchRuleBean =
            GsonUtils.fromJson(UserPrefs.AppConfig.getMatchRule(), MatchRuleBean::class.java)
        if (matchRuleBean != null) {
            val randomEndTime = matchRuleBean!!.getRandomEndTime()
            searchMatchTime = RandomUtils.randomInt(randomEndTime, matchRuleBean!!.getRandomStartTime()).toLong()
        }
        // intervalRange emits searchMatchTime ticks one second apart, the first at once, and
        // completes right after the last; e.g. 6 gives ticks at 0 to 5 s and completion at about 5
        // s. Completion is delivered on the main thread for the view updates.
        searchMatchTimer =
            Observable.intervalRange(0, searchMatchTime, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // Only the presenter callback sets randomAnchor during this search, because
                    // startMatching cleared it; no answer yet means a return to ready.
                    if (randomAnchor != null) {
                        TrackEventUtil.track("匹配_开始匹配时长")
                        TrackEventUtil.endTrack("匹配_匹配通话页面时长")
                        svgaStartMatch.clearAnimation()
                        layoutMatchSucc?.visibility = View.VISIBLE;
                        svgaAcceptMatch?.visibility = View.VISIBLE
                        matchStartLayoutVisiable(false)
                        matchAvator?.setImageURI(joinCutSourcePath(randomAnchor?.getHeadIcon(), 500))
                        oppositeSideAvator?.setImageURI(
                            joinCutSourcePath(
                                randomAnchor?.getHeadIcon(),
                                100
                            )
                        )
                        context?.let {
                            val slideLeftAnim = AnimationUtils.loadAnimation(
                                context,
                                R.anim.translate_enter_anim
                            )
                            layoutMatchSucc?.startAnimation(slideLeftAnim)
                        }
                        playSvga(svgaAcceptMatch, "match_accept.svga", ImageView.ScaleType.CENTER_CROP)
                        // Fills the card and starts the acceptance countdown.
                        showMatchSuccData()
                    } else {
                        resetToReady()
                    }

                }
                .subscribe()
    }


    /**
     * 播放视频
     */
    fun playVideo() {
        // The video URL comes from the anchor, and the preview plays muted and looping.
        videoView?.setUrl(jointSourcePath(randomAnchor?.getVideo()))
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        videoView.start()
        videoView.setMute(true)
        videoView.setLooping(true)
    }

    var matchRuleBean: MatchRuleBean? = null;


    /**
     * Acceptance window in seconds: 5 unless the last search loaded a match rule, in which case it
     * is redrawn from the rule's waiting times.
     */
    var waitingAcceptTime = 5L
    /** 开启一定时间后匹配超时定时器，超时时间内后返回准备页面，清除定时，超时推荐逻辑 */
    fun startMatchSuccTimer() {
        // 生成一个随机整数
        if (matchRuleBean != null) {
            val waitingEndTime = matchRuleBean!!.getWaitingEndTime()
            waitingAcceptTime = RandomUtils.randomInt(waitingEndTime, matchRuleBean!!.getWaitingStartTime()).toLong()
        }

        // Same tick scheme as the search timer, so 5 completes at about 4 s. Unless accept or skip
        // cancels it first, completion hides the card, releases the video and starts a new search.
        matchSuccTimer =
            Observable.intervalRange(0, waitingAcceptTime, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    layoutMatchSucc?.visibility = View.GONE;
                    svgaAcceptMatch.clearAnimation()
                    resetToReady()
                    destoryShortVideo()
                    startMatching()
                    mPresenter?.randomMatchAnchor()
                }.subscribe()
    }


    fun showMatchSuccData() {
        // Without an anchor nothing is shown and no acceptance countdown starts.
        if (randomAnchor != null) {
            // A non-empty video URL shows the looping preview instead of the still avatar.
            if (!TextUtils.isEmpty(randomAnchor?.getVideo())) {
                shortVideoLayout.visibility = View.VISIBLE
                matchAvator.visibility = View.GONE
                playVideo()
            } else {
                shortVideoLayout.visibility = View.GONE
                matchAvator.visibility = View.VISIBLE
            }
            btnAccept.visibility = View.VISIBLE
            TrackEventUtil.onTrack("匹配_匹配成功", "对方userId", randomAnchor?.getUuid())
            // Replaces the small avatar set by the search timer with the full source path.
            oppositeSideAvator.setImageURI(jointSourcePath(randomAnchor?.getHeadIcon()))
            oppositeSideName.text = randomAnchor?.getName()
            myMatchSugars.text = UserPrefs.AppConfig.getSugarCount().toString()
            // Sex 1 picks the girl icon; any other value, including null, picks the boy icon.
            if (randomAnchor?.getSex() == 1) { oppositeSideSex.setImageResource(R.drawable.icon_girl_1)} else {oppositeSideSex.setImageResource(R.drawable.icon_boy_1)}
            startMatchSuccTimer()
        }
    }

    fun matchStartLayoutVisiable(visiable: Boolean) {
        // True shows the searching layout and blocks taps on the preview so a second search cannot
        // start from it; false restores taps.
        if (visiable) {
            layoutStartMatch.visibility = View.VISIBLE
            ivStartMatchClose.visibility = View.VISIBLE
            /** 随机显示匹配提示 */
            val matchTips = getResources().getStringArray(R.array.match_tips_list)
            // Picks a random tip from the string array each time the search layout shows.
            startMatchTips.text = matchTips.get(RandomUtils.randomInt(matchTips.size - 1, 0))
            previewVideoFrame.isClickable = false
            matchSaleLayout.visibility = View.GONE
        } else {
            layoutStartMatch.visibility = View.GONE
            ivStartMatchClose.visibility = View.GONE
            previewVideoFrame.isClickable = true
            // The sale badge comes back only for a shown sale with more than one second left.
            val showSale = onSaleRechargeItem?.getShow()?:false
            if (showSale && onSaleLimitTime > 1) {
                matchSaleLayout.visibility = View.VISIBLE
            }

        }
    }

    /**
     * 重置匹配随机画面
     */
    fun resetToReady() {
        // Called from onStop, the timers, events and clicks; it disposes no timer itself.
        matchStartLayoutVisiable(false)
        layoutMatchReady.visibility = View.VISIBLE
        previewVideoFrame.isClickable = true
        svgaStartMatch.clearAnimation()
        if (isPermissom) {
            matchingRippleView?.setRipplePaused(false)
        }
        // This posts false and startMatch posts true, so other subscribers can tell whether a
        // search is running.
        EventBus.getDefault().post(RippleStateEvent(false))
        logD("homeTab-->initRippleView");
    }

    /**
     * 开始匹配拉取状态
     */
    fun startMatch() {
        // The visual half of startMatching; it starts no timer and makes no request.
        matchStartLayoutVisiable(true)
        playSvga(svgaStartMatch, "match_loding.svga")
        layoutMatchReady.visibility = View.GONE
        if (isPermissom) {
            matchingRippleView?.setRipplePaused(true)
        }
        EventBus.getDefault().post(RippleStateEvent(true))
        logD("homeTab-->releseRippleView");
    }

    /**
     * Event Bus 状态事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HiddeMatchSuccEvent) {
        // Only a hide request acts; the video is paused rather than released, unlike on the skip
        // path.
        if (event.isHide) {
            layoutMatchSucc?.visibility = View.GONE;
            pauseShortVideo()
            svgaAcceptMatch.clearAnimation()
            cancelStartMatchSuccTimer()
            resetToReady()
        }
    }


    fun pauseShortVideo() {
        videoView?.pause()
    }

    fun destoryShortVideo() {
        videoView?.release()
    }


    /**
     * 专属充值倒计时
     */
    fun saleRechargeTimer(remainingTime: Long) {
        // Each tick stores the seconds left; e.g. remainingTime 60 gives 60 on the first tick and
        // 1 on the last, and completion then hides the badge, so this timer never sets
        // onSaleLimitTime to 0. The label shows the same value in milliseconds.
        saleDisposable =
            Observable.intervalRange(0, remainingTime, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    onSaleLimitTime = remainingTime - it
                    tvSaleTime?.text=TimeUtils.formatTime(
                        (remainingTime - it) * 1000,
                        TimeUtils.DEFAULT_PATTERN
                    )
                }
                .doOnComplete {
                    matchSaleLayout?.visibility = View.GONE
                }.subscribe()
    }


    /**
     * 取消专属充值倒计时
     */
    fun cancelSaleDispose() {
        // The reference is cleared only when a live countdown is disposed.
        if (saleDisposable != null) {
            if (saleDisposable?.isDisposed == false) {
                saleDisposable?.dispose()
                saleDisposable = null
            }
        }
    }

    override fun onPause() {
        super.onPause()
        logWithTag(TAG, "onPause")
        // Guarded by mFinished so that repeated calls from reloadState, callSuccess and the
        // lifecycle stop capture only once.
        if (!mFinished) {
            mVideoManager?.stopCapture()
            mFinished = true
        }
        mSensorManager?.unregisterListener(this)

    }

    override fun onStart() {
        super.onStart()
        logWithTag(TAG, "onStart")

    }

    override fun onResume() {
        super.onResume()
        logWithTag(TAG, "onResume")
        // Skipped after a denied permission request until tvNoCameraAllow re-enables it.
        if (isRippleAnimator) {
            if (mSensor != null) {
                mSensorManager?.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL)
            }
            App.instance().setCurrentPage("主播匹配")
            // The permission prompt and capture start happen only while the match tab is selected.
            if (App.instance().isMatchTabSelected()) {
                requestPermission(Permission.Group.CAMERA + Permission.Group.MICROPHONE,
                    {
                        layoutNoCameraRights?.visibility = View.GONE
                        mFinished = false
                        mVideoManager?.startCapture()
                        // Renderer surface setup is queued after capture starts; onDestroyView
                        // queues the matching teardown.
                        mFURenderer?.queueEvent(Runnable { mFURenderer?.onSurfaceCreated() })
                        isRippleAnimator = true
                    }, {
                        isRippleAnimator = false
                        layoutNoCameraRights?.visibility = View.VISIBLE
                    })
            }

            // The sale dialog is closed when the sale feature is off.
            if (!App.instance().isOnSaleEnabled()) {
                saleRechargeDialog?.dismiss()
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RawSocketEvent) {
        logD("###videoCallOrder->" + event.message)
        // JSONObject and getString throw JSONException on malformed text or a missing type key,
        // and this handler does not catch it.
        val json = JSONObject(event.message)
        when (json.getString("type")) {
            "6" -> if (App.instance().isMatchPageActive()) {
                val body = json.getJSONObject("body")
                val bean = GsonUtils.fromJson(body.toString(), VideoFinishBean::class.java)
                // Finish types 1 and 2 start a new search; others leave the screen unchanged.
                if (2 == bean.getFinishType() || bean.getFinishType() == 1) {
                    reMatch()
                }
            }
            "19" -> if (App.instance().isMatchPageActive()) {
                mPresenter?.getOnSaleGears(RechargeSortRequest("GOOGLE_PAY"))
            }
        }
    }


    override fun onStop() {
        super.onStop()
        logWithTag(TAG, "onStop")
        // Pauses the ripple and drops any search or result view, so the page comes back in its
        // ready state.
        if (isPermissom) {
            matchingRippleView?.setRipplePaused(true)
        }
        resetToReady()
        imgHand.clearAnimation()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        logWithTag(TAG, "onDestroyView")
        // The latch makes this thread wait until the queued surface teardown has run before
        // capture is stopped; the wait happens only while capture is still running.
        val countDownLatch = CountDownLatch(1)
        mFURenderer?.queueEvent(Runnable {
            mFURenderer?.onSurfaceDestroyed()
            countDownLatch.countDown()
        })
        if (!mFinished) {
            try {
                countDownLatch.await()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            mVideoManager?.stopCapture()
        }

        // Marks capture stopped so a later onPause does not stop it again.
        mFinished = true
    }


    override fun onDestroy() {
        super.onDestroy()
        logWithTag(TAG, "onDestroy")
        // Releases what the fragment holds: the EventBus registration, the ripple view, the three
        // countdowns, the preview video and the pending hand-animation posts.
        EventBus.getDefault().unregister(this)
        imgHand?.clearAnimation()
        matchingRippleView?.release()
        cancelSearchMatchTimer()
        cancelStartMatchSuccTimer()
        destoryShortVideo()
        cancelSaleDispose()
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * 注销主播搜索定时器
     *
     */
    fun cancelSearchMatchTimer() {
        // Disposal and clearing happen only for a live timer.
        if (searchMatchTimer != null
            && searchMatchTimer?.isDisposed == false
        ) {
            searchMatchTimer?.dispose()
            searchMatchTimer = null
        }
    }


    /**
     * 取消匹配成功后的超时定时器
     */
    fun cancelStartMatchSuccTimer() {
        // Same rule as cancelSearchMatchTimer.
        if (matchSuccTimer != null
            && matchSuccTimer?.isDisposed == false
        ) {
            matchSuccTimer?.dispose()
            matchSuccTimer = null
        }
    }

    /**
     * 匹配呼叫成功
     */
    override fun callSuccess(callBean: CallBean, callId: String) {
        // Channel, token, head icon, nick name and price come from the call response; the uuid
        // comes from the matched anchor.
        var channel: String? = callBean.getChannel()
        var token: String? = callBean.getToken()
        val headIcon: String? = callBean.getHeadIcon()
        val nickName: String? = callBean.getNickName()
        val uuid: String = randomAnchor?.getUuid()!!
        val price: Int? = callBean.getPrice()
        val videoChatBean = VideoChatBean(
            channel,
            token,
            headIcon,
            nickName,
            uuid,
            0,
            price
        )

        // After the video page is launched, onPause is called directly to stop capture and the
        // accelerometer; mFinished then stays true until the permission grant in onResume restarts
        // capture.
        App.instance().setCallSource("匹配")
        activity?.let {
            it.startVideo(
                videoChatBean,
                false,
                false,
                false,
                true,
                "匹配"
            )
        }

        //通话跳转，暂停匹配
        onPause()
        TrackEventUtil.track("匹配_匹配通话页面时长")
        TrackEventUtil.onTrackNew("匹配_视频呼叫", "对方userId", randomAnchor?.getUuid()!!)
    }

    /**
     * 获取随机匹配成功
     */
    override fun randomMatchAnchor(result: RandomMatchBean) {
        // Only stores the result; it is displayed solely by the search timer's completion.
        this.randomAnchor = result

    }

    /**
     * Forgets the anchor, shows ready and stops the acceptance countdown; a running search
     * countdown is not cancelled and, finding randomAnchor null, just resets again on completion.
     */
    override fun resetMatch() {
        randomAnchor = null;
        resetToReady()
        cancelStartMatchSuccTimer()
    }

    /**
     * 呼叫异常
     */
    override fun callCodeError(code: Int, isRecharged: Boolean?, videoSceneCode: String?, avator: String?) {
        // Both branches reset the match result. Code 12059 is also passed to callResultDealWith
        // first.
        if (code == 12059) {
            callResultDealWith(
                code,
                isRecharged,
                videoSceneCode,
                avator
            )
            randomMatchFailed()
        } else {
            randomMatchFailed()
        }
    }

    /**
     * 匹配专属充值档期
     */
    override fun getOnSaleGearsSucc(result: MatchOnSaleResult) {
        // Stored so matchStartLayoutVisiable and the dialog see the latest item.
        onSaleRechargeItem = result
        val show = result.getShow();
        // The countdown and dialog start only for the first response that has show set to true;
        // a later one leaves the running sale shown.
        if (show && onSaleLimitTime == -1L) {
            matchSaleLayout.visibility = View.VISIBLE
            onSaleLimitTime = result.getLimitTime()
            saleRechargeTimer(onSaleLimitTime)
            showSaleRechargeDialog()
        } else if (!show) {
            matchSaleLayout.visibility = View.GONE
        }
    }


    /**
     * 随机匹配失败
     */
    fun randomMatchFailed() {
        // Shared by call errors and InitMatchEvent; it hides the result card and returns to ready
        // without clearing randomAnchor.
        layoutMatchSucc?.visibility = View.GONE;
        pauseShortVideo()
        svgaAcceptMatch.clearAnimation()
        cancelStartMatchSuccTimer()
        resetToReady()
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {

    }

    /**
     * 匹配初始化呼叫信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: InitMatchEvent) {
        randomMatchFailed();
    }

    /**
     * 再次匹配
     */
    fun reMatch() {
        // Same start sequence as a tap on the preview.
        startMatching()
        mPresenter?.randomMatchAnchor();
    }


    /**
     * 如果重力感应器感应方向变化
     *
     * @param event
     */
    override fun onSensorChanged(event: SensorEvent) {
        // An x or y value beyond 3 m/s² counts as a clear tilt, and the axis with the larger
        // magnitude and its sign pick the angle; e.g. x = 9.5, y = 1 gives 0; x = -1, y = -9 gives
        // 270; x = 2, y = 2 changes nothing.
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val x: Float = event.values[0] // 左右方向
            val y: Float = event.values[1] // 前后方向
            val z: Float = event.values[2] // 上下方向
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                if (Math.abs(x) > Math.abs(y)) {
                    if (x > 0) {
                        mFURenderer?.onDeviceOrientationChanged(0)
                    } else {
                        mFURenderer?.onDeviceOrientationChanged(180)
                    }
                } else {
                    if (y > 0) {
                        mFURenderer?.onDeviceOrientationChanged(90)
                    } else {
                        mFURenderer?.onDeviceOrientationChanged(270)
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }





    companion object {

        private const val SEND_MSG = 1


    }
}
