/*
 * Robolectric tests of the MVP presenters against the Host backend. ViewRecorder builds a dynamic
 * proxy for any view contract and logs each callback as text. The extension answer attaches that
 * proxy to a presenter, makes one call, and returns the callback the call ended in, or the toast
 * it showed. Tests compare that string with the beans' toString forms, either exactly or through
 * assertLike's * wildcards. The backend keeps state across calls within a test, so the order of
 * steps matters: edits come before the reads that show them, and logout comes before the calls
 * that must be refused.
 */
package com.ralmedex.chahot

import com.lmy.baselibs.ext.request
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.PaymentInfoBean
import com.ralmedex.chahot.bean.RechargeSortInfo
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.constants.UserPrefs
import com.ralmedex.chahot.host.Host
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.model.RewardPannelPresenter
import com.ralmedex.chahot.mvp.presenter.*
import com.ralmedex.chahot.request.*
import com.lmy.baselibs.utils.RequestBodyHelper
import io.reactivex.Observable
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException
import java.lang.reflect.Proxy

/** A view of contract [type] that records each callback, as "name(args)". */
class ViewRecorder<V : IView>(type: Class<V>) {
    /**
     * Every recorded callback is appended here in arrival order. on clears it at the start of each
     * call, so it holds only that call's callbacks.
     */
    val calls = mutableListOf<String>()
    /**
     * equals compares by identity, hashCode is constant and toString is fixed, so the proxy can be
     * compared and printed. Every other method returns null and is logged with its arguments
     * joined by ", ". A method without arguments gets null args, which orEmpty turns into
     * "name()".
     */
    val view: V = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
        when (method.name) {
            "equals" -> self === args[0]
            "hashCode" -> 0
            "toString" -> "ViewRecorder"
            else -> null.also { calls += "${method.name}(${args.orEmpty().joinToString()})" }
        }
    })

    /** Makes [call] and runs the main thread until the answer comes: a callback, else a toast, else the loading's end. */
    fun on(call: () -> Unit): String {
        // The toast count is taken before the call, so only toasts shown by this call count.
        calls.clear()
        val toasts = ShadowToast.shownToastCount()
        call()
        // The wait ends at the first callback other than showLoading() (hideLoading() included) or
        // at a new toast.
        Host.settle { calls.any { it != "showLoading()" } || ShadowToast.shownToastCount() > toasts }
        // Precedence: the first callback not ending in Loading(), then the new toast as
        // toast(text), then the last call, then "nothing". For example, [showLoading(),
        // hideLoading(), editNameSucc()] gives editNameSucc(), and [showLoading(), hideLoading()]
        // gives hideLoading().
        return calls.firstOrNull { !it.endsWith("Loading()") }
            ?: ShadowToast.getTextOfLatestToast().takeIf { ShadowToast.shownToastCount() > toasts }?.let { "toast($it)" }
            ?: calls.lastOrNull() ?: "nothing"
    }
}

/** [actual] is [pattern], where each * stands for any text. */
fun assertLike(pattern: String, actual: String) =
    assertTrue(actual, Regex(pattern.split("*").joinToString(".*") { Regex.escape(it) }).matches(actual))

/** Hands this presenter a recording view, makes [call] on it and returns the callback it ends in. */
inline fun <reified V : IView, P : IPresenter<V>> P.answer(crossinline call: P.() -> Unit): String =
    ViewRecorder(V::class.java).also { attachView(it.view) }.on { call() }

@RunWith(RobolectricTestRunner::class)
class PresentersTest {
    @Before
    fun setUp() {
        // Each test starts from a prepared backend with a signed-in user, so user state such as
        // the balance and the block list starts from the same point in every test.
        Host.prepare()
        Host.signIn()
    }

    /**
     * Mia's credentials serve for a wrong-password login through copy, for a real login, and to
     * switch users in incomeAndAnchorCenter.
     */
    private val mia = EmailLoginRequest("mia@example.com", "secret1")
    /**
     * The file's suffix is the given name and its content is "bytes of " plus that name.
     * uploadsAndVideos reads this content back from the server to check the upload.
     */
    private fun file(name: String) = File.createTempFile("upload", name).apply { writeText("bytes of $name"); deleteOnExit() }.path

    @Test
    fun requestHelperRoutesByResultFilter() {
        val got = mutableListOf<String>()
        val recorder = ViewRecorder(IView::class.java)
        val toasts = ShadowToast.shownToastCount()
        // Codes 200 and 1 reach the success lambda, while 12059 and 10001 reach the failure
        // lambda, as the set below shows.
        listOf(200, 1, 12059, 10001).forEach { code ->
            Observable.just(HttpResult(code).apply { this.code = code; tip = "tip$code" })
                .request(null, recorder.view, true, { got += "ok${it.code}" }, { got += "fail${it.code}" })
        }
        // Completion order is not checked, so results are compared as a set once all four have
        // arrived.
        Host.settle { got.size == 4 }
        assertEquals(setOf("ok200", "ok1", "fail12059", "fail10001"), got.toSet())
        // Only the unlisted code shows its tip; the loading shows and hides around each request.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals("tip10001", ShadowToast.getTextOfLatestToast())
        // Each of the four requests ends with one hideLoading().
        assertEquals(4, recorder.calls.count { it == "hideLoading()" })
        // A stream that fails with IOException("down") reaches the view as showError with the
        // exception's message.
        assertEquals("showError(down)", recorder.on { Observable.error<HttpResult<Int>>(IOException("down")).request(null, recorder.view, false, {}) })
    }

    @Test
    fun loginsAndRegistration() {
        assertEquals("emailLoginError(10003)", LoginEmailPresenter().answer { emailLogin(mia.copy(password = "wrong")) })
        assertLike("emailLoginSucc(LoginBean(*email=mia@example.com))", LoginEmailPresenter().answer { emailLogin(mia) })
        assertLike("emailLoginSucc(LoginBean(*)", LoginEmailPresenter().answer { firebaseLogin(FirebaseRequest("fb-1")) })
        assertLike("emailRegisterSucc(LoginBean(*email=neo@example.com))", EmailRegisterPresenter().answer { emailRegister(EmailRegisterRequest("neo@example.com", "pw")) })
        assertEquals("emailRegisterError(10006)", EmailRegisterPresenter().answer { emailRegister(EmailRegisterRequest("MIA@example.com", "pw")) })
        assertLike("loginSucc(LoginBean(*)", EmailRegisterPresenter().answer { firebaseLogin(FirebaseRequest("fb-1")) })
        // These failures reach the view only as toasts, so answer reports them as toast(text).
        assertEquals("toast(No account with this email)", ForgetPWDEmailPresenter().answer { validationEmail(ValidateEmailRequest("nobody@example.com")) })
        assertEquals("toast(Wrong validation code)", ForgetPWDCodePresenter().answer { validateCode(ValidateCodeRequest("mia@example.com", "0")) })
    }

    @Test
    fun profileEdits() {
        val me = UserPrefs.getUserId()
        // Name, birthday and introduction are stored before the two reads, which then show Neo,
        // 1990-01-02 and Hello. A blank name is refused with a toast.
        assertEquals("editNameSucc()", EditPersonalPresenter().answer { editName(EditNameRequest("Neo")) })
        assertEquals("toast(The name is empty)", EditPersonalPresenter().answer { editName(EditNameRequest(" ")) })
        assertEquals("editBirthdaySucc()", EditPersonalPresenter().answer { editBirthday(EditBirthdayRequest("1990-01-02")) })
        assertEquals("editIntroductionSucc()", EditPersonalPresenter().answer { editIntroduction(EditIntroductionRequest("Hello")) })
        assertEquals("getBuyerPersonalSucc(BuyerSettingToBean(name=Neo, headIcon=null, birthday=1990-01-02))", EditPersonalPresenter().answer { getBuyerPersonal() })
        assertEquals("getSellerPersonalSucc(SellerSettingToBean(name=Neo, headIcon=null, birthday=1990-01-02, introduction=Hello))", EditPersonalPresenter().answer { getSellerPersonal() })
        // The picture id is the first id=... in the upload callback's text, and it is used to
        // delete that same picture. The !! fails the test if the callback carries no id.
        val pic = Regex("id=(\\w+)").find(EditPersonalPresenter().answer { uploadPic(UploadPicRequest("file", file(".jpg"))) })!!.groupValues[1]
        assertEquals("deletePicSucc(null)", EditPersonalPresenter().answer { deletePic(DeletePicRequest(pic), null) })
        assertLike("uploadBaseInfoHeadSucc(/upload/*.png)", EditBaseInfoPresenter().answer { uploadBaseInfoHead(UploadBaseInfoHeadRequest("file", file(".png"))) })
        // editBaseInfo replaces the name and head icon, so getMySelfAll below reports Eve and
        // /head/e.jpg.
        assertEquals("editBaseInfoSucc(true)", EditBaseInfoPresenter().answer { editBaseInfo(EditBaseInfoRequest("Eve", 1, "1991-03-04", "/head/e.jpg")) })
        assertEquals("changeStateSucc(2)", PersonalCenterPresenter().answer { changeState(ChangeState(2)) })
        assertEquals("getMySelfAllSucc(MySelfAllBean(uuid=$me, name=Eve, headIcon=/head/e.jpg, token=100))", PersonalCenterPresenter().answer { getMySelfAll() })
        assertEquals("getCountryConfigSucc([CountryConfigBean(countryLong=India, countryIcon=/flag/in.png), CountryConfigBean(countryLong=Philippines, countryIcon=/flag/ph.png), " +
            "CountryConfigBean(countryLong=Colombia, countryIcon=/flag/co.png), CountryConfigBean(countryLong=United States, countryIcon=/flag/us.png)])", CountryConfigPresenter().answer { getCountryConfig() })
        // uploadCountry passes the country name and flag it was given straight to its success
        // callback.
        assertEquals("uploadCountrySucc(India, /flag/in.png)", CountryConfigPresenter().answer { uploadCountry(EditCountryRequest("IN"), "India", "/flag/in.png") })
        assertEquals("getLanguagesSucc([en, es, hi, fr, ar])", PerfectLanguagesPresenter().answer { getLanguages() })
        assertEquals("editLanguagesSucc()", PerfectLanguagesPresenter().answer { editLanguages(EditLaunguageRequest(listOf("en", "fr"))) })
        assertEquals("setHomeData(TestBean(uuid=a1, name=Aria))", TestPresenter().answer { getProfile(TestRequest("a1")) })
        assertEquals("toast(No such user)", TestPresenter().answer { getProfile(TestRequest("zz")) })
    }

    @Test
    fun incomeAndAnchorCenter() {
        // The signed-in user sends Mia a gift; Mia then has income to withdraw.
        ApiClient.getService().postSendGift(AppConstants.instance.getRewardIm(), RequestBodyHelper.toJsonBody(SendGiftRequest(1, "u900", null))).blockingFirst()
        LoginEmailPresenter().answer { emailLogin(mia) }
        // The anchor-centre call produces no callback other than the loading pair, so the answer
        // falls back to the last call, hideLoading().
        assertEquals("hideLoading()", AnchorCenterPresenter().answer { getAnchorCenterData() })
        assertEquals("getExtractApplySucc(GetExtractApplyBean(token=10))", IncomePresenter().answer { getExtractApply() })
        // Mia's income of 10 can be withdrawn once; the second try finds nothing. The detail then
        // lists -10 and +10.
        assertEquals("extractApplySucc(ExtractApplyBean(token=10))", IncomePresenter().answer { extractApply() })
        assertEquals("toast(Nothing to withdraw)", IncomePresenter().answer { extractApply() })
        assertLike("getIncomeDetailSucc([IncomeInfoBean(token=-10, *), IncomeInfoBean(token=10, *)])", IncomeDetailPresenter().answer { getIncomeDetail(IncomeDetailRequest(1)) })
        assertEquals("bindPaypalSucc(AddPaypalBean(account=mia@pay.example))", AddPaypalPresenter().answer { bindPaypal(BindPaypalRequest("mia@pay.example")) })
        // An empty PayPal account is refused with a toast, while a filled one is bound and echoed
        // back.
        assertEquals("toast(The account is empty)", AddPaypalPresenter().answer { bindPaypal(BindPaypalRequest("")) })
        assertLike("getVerifyCodeSucc(*)", RecordAuthVideoPresenter().answer { getVerifyCode() })
    }

    @Test
    fun subscriptionRechargeAndPayment() {
        // gear and way are passed to the presenter and also interpolated through their toString
        // into the expected text. The success callbacks must therefore hand back these same
        // values.
        val gear = RechargeSortInfo("g1", "coins_60", "0.99", 60)
        val way = PaymentInfoBean("GOOGLE_PAY", "Google Pay")
        assertEquals("getSubscriptionSucc(SubscriptionBean(data=[RechargeSortInfo(id=vip1, productId=vip_month, price=9.99, token=0)]))",
            SubscriptionPresenter().answer { getSubscription(RechargeSortRequest("GOOGLE_PAY")) })
        // The GOOGLE_PAY sort has one subscription product, while PAYMENTWALL has none.
        assertEquals("getSubscriptionSucc(SubscriptionBean(data=[]))", SubscriptionPresenter().answer { getSubscription(RechargeSortRequest("PAYMENTWALL")) })
        assertEquals("getPaymentListSucc([$way, PaymentInfoBean(type=PAYMENTWALL, name=Paymentwall)])", SelectPaymentPresenter().answer { getPaymentList() })
        assertLike("prepareIAPSucc(RechargeOrderBean(orderId=order*), $gear, $way)", SelectPaymentPresenter().answer { prepareIAP(PrepareIAPRequest("g1", "GOOGLE_PAY"), gear, way) })
        // An unknown gear id is refused with a toast.
        assertEquals("toast(No such recharge gear)", SelectPaymentPresenter().answer { prepareIAP(PrepareIAPRequest("zz", "GOOGLE_PAY"), gear, way) })
        assertLike("getPaymentwallSucc(http*/pay?orderId=order*)", SelectPaymentPresenter().answer { paymentwall(PaymentwallRequest("p1")) })
        assertLike("prepareIAPSucc(RechargeOrderBean(orderId=order*))", FirstRechargePresenter().answer { prepareIAP(PrepareIAPRequest("vip1", "GOOGLE_PAY")) })
        assertEquals("getFirstChargeSucc(FirstChargeBean(show=true))", RewardPannelPresenter().answer { getFirstCharge() })
        // Billing answers unpaid: no VIP product was bought.
        assertEquals("getfinanceVIPLastProductSucc()", SubscriptionPresenter().answer { getfinanceVIPLastProduct() })
    }

    @Test
    fun uploadsAndVideos() {
        val up = PersonalVideoListPresenter().answer { uploadPersonalVideo(UploadPersonalVideoRequest("file", file(".mp4"), "/cover/c.jpg", 2)) }
        // The upload's id and stored path are taken from the callback. The callback also echoes
        // the cover and the trailing argument 2.
        val (id, path) = Regex("uploadPersonalVideoSucc\\(UploadPersonalVideoBean\\(id=(\\w+), videoSource=(\\S+), videoCover=/cover/c.jpg\\), 2\\)").find(up)!!.destructured
        assertEquals("getVideoListSucc([PersonalVideoBean(id=$id, videoSource=$path, videoCover=/cover/c.jpg)])", PersonalVideoListPresenter().answer { getVideoList(PersonalVideoListRequest()) })
        // Fetching sourceUrl + path returns the temp file's content, so the upload stored the
        // bytes under that path.
        assertEquals("bytes of .mp4", ApiClient.okHttpClient.newCall(Request.Builder().url(AppConstants.instance.sourceUrl + path).build()).execute().body()!!.string())
        // Deleting by the captured id succeeds.
        assertEquals("deletePersonalVideoSucc(true)", PersonalVideoListPresenter().answer { deletePersonalVideo(DeletePersonalVideoRequest(id)) })
        assertLike("uploadAuthVideoCoverSucc(/upload/*.jpg, v.mp4)", PersonalVideoListPresenter().answer { uploadAuthVideoCover(UploadAuthVideoCoverRequest("file", file(".jpg")), "v.mp4") })
        assertLike("uplaodAuthVideoSucc(/upload/*.mp4)", TakeVideoPresenter().answer { uploadAuthVideo(UploadAuthVideoRequest("file", file(".mp4"))) })
        assertLike("uploadAuthVideoCoverSucc(/upload/*.jpg)", VideoPreviewPresenter().answer { uploadAuthVideoCover(UploadAuthVideoCoverRequest("file", file(".jpg"))) })
        assertEquals("getVideoListSucc([ProfileVideoBean(id=v1, videoSource=/video/a1.mp4, videoCover=/cover/a1.jpg)])", VerticalVideoPlayerPresenter().answer { getVideoList(VideoListRequest("a1")) })
        // Signed out, each upload is refused (11003) and the presenter reports it.
        SettingPresenter().answer { logout() }
        // After logout, each presenter reports a refused upload through its own failure callback,
        // without a toast.
        assertEquals("uploadVideoFailed()", PersonalVideoListPresenter().answer { uploadPersonalVideo(UploadPersonalVideoRequest("file", file(".mp4"), null, 1)) })
        assertEquals("uploadVideoCoverFailed()", PersonalVideoListPresenter().answer { uploadAuthVideoCover(UploadAuthVideoCoverRequest("file", file(".jpg")), "v.mp4") })
        assertEquals("uploadAuthVideoCoverError()", TakeVideoPresenter().answer { uploadAuthVideoCover(UploadAuthVideoCoverRequest("file", file(".jpg"))) })
        assertEquals("uploadAuthVideoError()", VideoPreviewPresenter().answer { uploadAuthVideo(UploadAuthVideoRequest("file", file(".mp4"))) })
    }

    @Test
    fun blockReportAndFeedback() {
        assertEquals("reportOrBlockSucc(true)", ReportPresenter().answer { report(ReportRequest("a2", "spam", true)) })
        // Reporting a2 with the block flag true puts Bella on the block list. cancelBlock empties
        // the list again, and reporting the unknown user zz is refused with a toast.
        assertEquals("getblockListSucc([BlockListInfoBean(uuid=a2, name=Bella, headIcon=/head/a2.jpg)])", BlockListPresenter().answer { getBlockList(BlockListRequest()) })
        assertEquals("cancelBlockSucc()", BlockListPresenter().answer { cancelBlock(CancelBlockRequest("a2")) })
        assertEquals("getblockListSucc([])", BlockListPresenter().answer { getBlockList(BlockListRequest()) })
        assertEquals("toast(No such user)", ReportPresenter().answer { report(ReportRequest("zz", "spam", false)) })
        assertEquals("addFeedBackSucc()", FeedBackPresenter().answer { addFeedBack(FeedBackRequest("Nice app")) })
        // Blank feedback is refused with a toast.
        assertEquals("toast(Feedback is empty)", FeedBackPresenter().answer { addFeedBack(FeedBackRequest(" ")) })
        assertEquals("lostSendKeyMsgNumSucc(3)", RelationShipPresenter().answer { lostSendKeyMsgNum() })
        SettingPresenter().answer { logout() }
        // After logout, the friends list request ends in getFriendsListError().
        assertEquals("getFriendsListError()", FriendsPresenter().answer { getFriendsList(GetFriendsList(1)) })
    }
}
