/*
 * Runs the start-up sequence: it records activation and launch events, stores channel, package and
 * version, then follows a chain of presenter callbacks. A base-config request is retried over
 * successive indexes until one succeeds or configSize is reached, and its answer decides whether
 * the full server config is fetched again or the cached copy is kept. After that, the channel
 * version info is requested, which sends the in-app report and then starts the login step. Login
 * ends in MainActivity, with the launch extras passed on, or in LoginHomeActivity, and this
 * activity finishes. Branch sessions run alongside and only set a clicked flag.
 */
package com.ralmedex.chahot.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.ralmedex.chahot.R
import com.ralmedex.chahot.app.App
import com.ralmedex.chahot.base.BaseMvpActivity
import com.ralmedex.chahot.bean.BaseConfigBean
import com.ralmedex.chahot.bean.ChannelVersionInfo
import com.ralmedex.chahot.bean.ConfigBean
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.constants.UserPrefs
import com.ralmedex.chahot.ext.getChannel
import com.ralmedex.chahot.ext.needLogin
import com.ralmedex.chahot.ext.save
import com.ralmedex.chahot.mvp.contract.WelcomeContract
import com.ralmedex.chahot.mvp.presenter.WelcomePresenter
import com.ralmedex.chahot.request.ConfigRequest
import com.ralmedex.chahot.request.FirstRequest
import com.ralmedex.chahot.request.InAppRequest
import com.ralmedex.chahot.util.SettingUtil
import com.ralmedex.chahot.util.TrackEventUtil
import com.lmy.baselibs.log.LogUtil
import com.lmy.baselibs.utils.AppUtil
import com.lmy.baselibs.utils.GsonUtils
import com.lmy.baselibs.utils.Preference
import com.lmy.baselibs.utils.SpUtil

import io.branch.referral.Branch
import io.branch.referral.BranchError

import org.json.JSONObject

class WelcomeActivity : BaseMvpActivity<WelcomeContract.View, WelcomeContract.Presenter>(),
        WelcomeContract.View {
    /**
     * Version from the base config, held here between onBaseConfigSuccess and saveConfigInfo,
     * which writes it to CONFIG_VERSION; it stays 0 when the cached config is reused.
     */
    var configVersion: Int = 0

    override fun start() {
        // The activation event is tracked only while the flag is unset; setting it right after
        // keeps later starts from tracking it again.
        if (!UserPrefs.AppConfig.isActivated()) { //激活APP
            TrackEventUtil.startTrack("激活APP")
            UserPrefs.AppConfig.setActivated(true)
        }
        TrackEventUtil.startTrack("启动APP")

        // Kept so skipMain can pass the launch extras on to MainActivity.
        bundle = intent.extras
        Preference.put("channel", getChannel(this))//获取渠道号
        Preference.put("pkgName", this.packageName)
        Preference.put("version", AppUtil.getVersionName(this))
        LogUtil.d(this, "verName:${AppUtil.getVersionName(this)}")

        // Starts the callback chain at the first config index.
        getBaseConfig(0)

        App.setChatTrans(SpUtil.get(this, "chat_trans", true))
    }

    fun getBaseConfig(index: Int) {
        // Bound for the retry chain: onBaseConfigError asks for index + 1, so with configSize 3
        // the indexes 0, 1 and 2 are tried, and a failure at index 2 ends the chain with no
        // further step.
        if (index >= AppConstants.instance.configSize) return
        val mPkgName = packageName
        val mVersion = AppUtil.getVersionName(this)
        // The first field joins package name and version name with no separator between them.
        val configRequest = ConfigRequest(mPkgName + mVersion, "android", mVersion, "0", AppConstants.instance.configVersion)
        val url = "https://settings.example/config"
        LogUtil.d(this, "url:$url")
        // The index goes to the presenter so that its error callback can report which attempt
        // failed.
        mPresenter?.getBaseConfig(index, url, configRequest)
    }


    override fun onBaseConfigError(index: Int) {
        getBaseConfig(index + 1)
    }

    override fun onBaseConfigSuccess(bean: BaseConfigBean) {
        val spConOld: String by Preference("CONFIG_PATH", "")
        // When this branch has no cached config, a fresh config is requested, and the channel
        // version follows it (saveConfigInfo); with a cached config it is requested straight away.
        if (!bean.whetherNeedReload && spConOld == bean.configPath) {//不需要重新获取请求服务器
            var spConfig: String? by Preference("SERVER_CONFIG", "")
            // An empty SERVER_CONFIG with a matching path means no full config was saved yet, so
            // it is fetched as if it were new.
            if (spConfig.isNullOrEmpty()) {
                mPresenter?.getConfig(configPath = bean.configPath)
                configVersion = bean.configVersion
            } else {
                getChannelVersion()
            }
        } else {
            // The new path is saved before the fetch; a failed fetch clears it again
            // (onConfigError), so the next start fetches anew.
            Preference.put("CONFIG_PATH", bean.configPath)
            mPresenter?.getConfig(configPath = bean.configPath)
            configVersion = bean.configVersion
        }
    }

    /**
     * 获取渠道生效版本信息
     */
    fun getChannelVersion() {
        mPresenter?.getChannelVersionInfo()
    }


    override fun onConfigSuccess(bean: ConfigBean) {
        // Stored as JSON so that a later start with the same path can skip this fetch.
        Preference.put("SERVER_CONFIG", GsonUtils.toJson(bean))
        Log.e("tag", bean.toString())
        saveConfigInfo(bean)
    }

    fun saveConfigInfo(bean: ConfigBean) {
        Preference.put("CONFIG_VERSION", configVersion)

        // Each replacement entry is stored under BASE_CONFIG plus its position, e.g. BASE_CONFIG0
        // and BASE_CONFIG1. configSize then matches the list length, so an empty list makes any
        // later getBaseConfig call return at once.
        bean.CONFIG_PATH.replace.forEachIndexed { index, s ->
            Preference.put("BASE_CONFIG$index", s)
        }
        AppConstants.instance.configSize = bean.CONFIG_PATH.replace.size

        Preference.put("source", bean.HOST_SET.source)
        Preference.put("api", bean.HOST_SET.api)
        Preference.put("paypalNotify", bean.HOST_SET.paypalNotify)
        Preference.put("payWeb", bean.HOST_SET.payWeb)
        Preference.put("localSource", bean.HOST_SET.localSource)
        Preference.put("picApi", bean.HOST_SET.picApi)
        Preference.put("AGORA", bean.CONFIG.AGORA)
        // A null or non-positive pause time leaves any value stored earlier in place.
        bean.CONFIG.videoChatPauseTime?.let {
            if (it > 0) {
                Preference.put("videoChatPauseTime", it)
            }
        }
        // A missing socket host is stored as an empty string rather than null.
        AppConstants.instance.socketUrl = bean.HOST_SET.socket ?: ""
        bean.PATH_MAPPING.forEach {
            val key = it.key
            val value = it.value
            // Each mapped path is joined to baseUrl with a slash, e.g. the value user/info gives
            // baseUrl/user/info, and is stored under its mapping key.
            val sValue = AppConstants.instance.baseUrl + "/" + value
            Preference.put(key, sValue)
        }
        // Moves the chain on to the channel version step, the same step the cached-config path
        // reaches.
        getChannelVersion()
    }


    private fun firstLogin() {
        // When no login is needed, the storage permission check runs, and both callbacks call
        // firstLoginReq, so the first login request goes ahead whichever outcome is reported.
        if (!needLogin(this)) {
            //首次请求
            checkPermissom(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    { firstLoginReq() },
                    { firstLoginReq() }
            )
        } else {
            skipLoginActivity()
        }

    }

    fun firstLoginReq() {
        val imei = AppUtil.getDeviceId(this)
        val token = UserPrefs.AppConfig.getToken()
        val rId = App.instance().getRegistrationId()
        val brand = SettingUtil.getDeviceBrand()
        val model = SettingUtil.getSystemModel()
        val sdkVersion = AppUtil.getSystemVersion(this)
        // Device id, stored token, push registration id and device details go into one request;
        // the presenter answers with firstLoginSuccess or firstLoginFailed.
        val request = FirstRequest(imei, token, rId, brand, model, sdkVersion)
        LogUtil.d(this, "mPresenter:$mPresenter")
        mPresenter?.firstLogin(request)
    }

    override fun firstLoginSuccess(loginResult: LoginBean) {
        LogUtil.d(this, "firstLoginSucc")
        TrackEventUtil.onTrack(
                "user_id"
                , "昵称", loginResult.append.name
                , "年龄", loginResult.append.birthday
                , "性别", loginResult.append.sex
                , "邮箱", loginResult.email
        )

        // The result is saved before the socket service starts and the main screen opens.
        loginResult.save()
        com.ralmedex.chahot.service.socket.SocketService.start()
        skipMain()
    }

    override fun firstLoginFailed() {
        skipLoginActivity()
    }


    /**
     * 渠道有效版本信息
     */
    override fun getChannelVersionInfo(channelVersionInfo: ChannelVersionInfo) {
        Preference.put("channelVersion", GsonUtils.toJson(channelVersionInfo))

        // Channel status is true only for status 1; any other value turns it off.
        App.instance().setChannelStatus(channelVersionInfo.status == 1)
        // The Apple login setting changes only when the key is present, so an absent key keeps the
        // current value.
        if (channelVersionInfo.displays.containsKey("appleLoginDisplay")) {
            App.instance().setAppleLoginDisplay(channelVersionInfo.displays.getValue("appleLoginDisplay"))
        }
        // The in-app report is requested before the login step starts.
        inApp()

        firstLogin()//版本信息请求成功后，请求登录
    }

    var bundle: Bundle? = null

    fun inApp() {
        inAppReq()
    }

    fun inAppReq() {
        val request = InAppRequest(channelId = getChannel(this),
                deviceId = AppUtil.getDeviceId(this),
                language = 1,
                pkgName = packageName,
                deviceModel = AppUtil.getDeviceModel(this),
                platform = AppUtil.getSystemVersion(this)
        )

        mPresenter?.inApp(request)
    }

    override fun createPresenter(): WelcomePresenter = WelcomePresenter()

    override fun attachLayoutRes(): Int = R.layout.activity_welcome

    fun skipLoginActivity() {
        startActivity(LoginHomeActivity::class.java)
        finish()
    }

    /** The start goes on with the config stored before, and the next start fetches it again. */
    override fun onConfigError() {
        LogUtil.d(this, "onConfigError")
        Preference.put("CONFIG_PATH", "")
        getChannelVersion()
    }

    fun skipMain() {
        // Launch extras go to MainActivity when present; otherwise it starts with none.
        bundle?.let {
            startActivity(MainActivity::class.java, it)
        } ?: startActivity(MainActivity::class.java)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val launchFlag = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        // A launch that only brings an existing task to the front closes this screen at once.
        if (intent.flags and launchFlag != 0) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(intent?.data).init()
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent replaces the old one, so later reads of intent see it.
        this.intent = intent
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).reInit()
    }

    private val branchReferralInitListener = object : Branch.BranchReferralInitListener {
        override fun onInitFinished(linkProperties: JSONObject?, error: BranchError?) {
            LogUtil.d(this, "branch-->$linkProperties--error--${error?.getMessage()}")
            // The flag is only ever set to true here; a session without a clicked link leaves it
            // as it was.
            if (linkProperties?.optBoolean("+clicked_branch_link") == true) {
                UserPrefs.AppConfig.setBranchClicked(true)
            }
        }
    }
}
