/*
 * Declares each backend call as a Retrofit method, which ApiClient turns into a proxy bound to its
 * OkHttp client, Gson converter and RxJava2 call adapter. Each method returns a cold Observable:
 * no request leaves until it is subscribed, and every new subscription, a retry included, sends
 * the request again. The Observable carries the decoded body, so a non-2xx reply reaches onError
 * as an HttpException instead of arriving as a value. @JvmSuppressWildcards keeps Kotlin from
 * writing wildcard generics into the Java signatures that Retrofit reads by reflection.
 */
package com.ralmedex.chahot.http

import com.ralmedex.chahot.bean.AddPaypalBean
import com.ralmedex.chahot.bean.AnchorCenterBean
import com.ralmedex.chahot.bean.BalanceBean
import com.ralmedex.chahot.bean.BaseConfigBean
import com.ralmedex.chahot.bean.BlockListInfoBean
import com.ralmedex.chahot.bean.BuyerSettingToBean
import com.ralmedex.chahot.bean.CallBean
import com.ralmedex.chahot.bean.CallHistoryBean
import com.ralmedex.chahot.bean.CallInfoBean
import com.ralmedex.chahot.bean.ChannelVersionInfo
import com.ralmedex.chahot.bean.ConfigBean
import com.ralmedex.chahot.bean.CountryConfigBean
import com.ralmedex.chahot.bean.DialogSettlementComplainBean
import com.ralmedex.chahot.bean.ExtractApplyBean
import com.ralmedex.chahot.bean.FirstChargeBean
import com.ralmedex.chahot.bean.FriendsBean
import com.ralmedex.chahot.bean.GetExtractApplyBean
import com.ralmedex.chahot.bean.GiftListBean
import com.ralmedex.chahot.bean.HomeBBannerInfo
import com.ralmedex.chahot.bean.HomeCTopData
import com.ralmedex.chahot.bean.HomeData
import com.ralmedex.chahot.bean.HomeMenuData
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.IncomeInfoBean
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.bean.MatchOnSaleResult
import com.ralmedex.chahot.bean.MySelfAllBean
import com.ralmedex.chahot.bean.NewEmojiBean
import com.ralmedex.chahot.bean.PaymentInfoBean
import com.ralmedex.chahot.bean.PersonalVideoBean
import com.ralmedex.chahot.bean.ProfileSellerBean
import com.ralmedex.chahot.bean.ProfileVideoBean
import com.ralmedex.chahot.bean.RandomMatchBean
import com.ralmedex.chahot.bean.RechargeOrderBean
import com.ralmedex.chahot.bean.RechargeSortInfo
import com.ralmedex.chahot.bean.RewardResponseBean
import com.ralmedex.chahot.bean.SellerSettingToBean
import com.ralmedex.chahot.bean.SettlementComplainInfo
import com.ralmedex.chahot.bean.ShowImageToBean
import com.ralmedex.chahot.bean.SubscriptionBean
import com.ralmedex.chahot.bean.TestBean
import com.ralmedex.chahot.bean.TextChatBeforeBean
import com.ralmedex.chahot.bean.UploadPersonalVideoBean
import com.ralmedex.chahot.bean.VarifyBeforeReplayBean
import com.ralmedex.chahot.bean.VideoAuthBean
import com.ralmedex.chahot.bean.VideoGiftBean
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.util.Objects

/**
 * The backend's endpoints. Every call takes its full address through @Url (from AppConstants, the
 * config calls from their caller); a request object goes as a JSON body, a file as a multipart
 * part with its plain fields as query parameters.
 */
@JvmSuppressWildcards
interface ApiService {
    // Start and login
    @GET
    fun getBaseConfig(@Url url: String, @QueryMap map: Map<String, Any>): Observable<HttpResult<BaseConfigBean>>

    /**
     * A GET with nothing but its address. The whole response body is decoded straight into
     * ConfigBean; it is the one method here with no HttpResult envelope to unwrap.
     */
    @GET
    fun getConfig(@Url url: String): Observable<ConfigBean>

    @POST
    fun getChannelVersionInfo(@Url url: String): Observable<HttpResult<ChannelVersionInfo>>

    /**
     * Each RequestBody parameter goes to OkHttp as built, with no converter involved, so the
     * caller chooses its content type and encoding. The models shown build it with
     * RequestBodyHelper.toJsonBody.
     */
    @POST
    fun firstLogin(@Url url: String, @Body body: RequestBody): Observable<HttpResult<LoginBean>>

    @POST
    fun inApp(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    /**
     * firstLogin, firebaseVerify, accountLogin, accountRegister and postResetPassword all decode
     * to HttpResult<LoginBean>, so their replies share one shape.
     */
    @POST
    fun firebaseVerify(@Url url: String, @Body body: RequestBody): Observable<HttpResult<LoginBean>>

    @POST
    fun accountLogin(@Url url: String, @Body body: RequestBody): Observable<HttpResult<LoginBean>>

    @POST
    fun accountRegister(@Url url: String, @Body body: RequestBody): Observable<HttpResult<LoginBean>>

    @POST
    fun postResetPassword(@Url url: String, @Body body: RequestBody): Observable<HttpResult<LoginBean>>

    /**
     * Boolean, Int and String payloads decode from JSON scalars. A JSON null for the payload
     * leaves it null at runtime, because Gson does not enforce Kotlin's non-null types.
     */
    @POST
    fun validationEmail(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST
    fun validateCode(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    /**
     * logout takes no body, and its Boolean payload is the only sign of the outcome apart from the
     * HTTP status.
     */
    @POST
    fun logout(@Url url: String): Observable<HttpResult<Boolean>>

    // Home and match
    @POST
    fun menuMatch(@Url url: String): Observable<HttpResult<List<HomeMenuData>>>

    /**
     * menuData and assignMenuData use different addresses but decode to the same
     * ArrayList<HomeData>, which Gson fills directly as the declared type.
     */
    @POST
    fun menuData(@Url url: String, @Body body: RequestBody): Observable<HttpResult<ArrayList<HomeData>>>

    @POST
    fun assignMenuData(@Url url: String, @Body body: RequestBody): Observable<HttpResult<ArrayList<HomeData>>>

    @POST
    fun sellerResourcesInfo(@Url url: String): Observable<HttpResult<List<HomeCTopData>>>

    @POST
    fun getHomeBanner(@Url url: String): Observable<HttpResult<List<HomeBBannerInfo>>>

    @POST
    fun randomMatchSeller(@Url url: String): Observable<HttpResult<RandomMatchBean>>

    @POST
    fun deleteCount(@Url url: String): Observable<HttpResult<Objects>>

    @POST
    fun addFriends(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST
    fun getOnSaleGears(@Url url: String, @Body body: RequestBody): Observable<HttpResult<MatchOnSaleResult>>

    // Calls and call history
    @POST
    fun call(@Url url: String, @Body body: RequestBody): Observable<HttpResult<CallBean>>

    @POST
    fun postCallInfo(@Url url: String, @Body body: RequestBody): Observable<HttpResult<CallInfoBean>>

    /**
     * The payload is declared as a concrete ArrayList, and CallHistoryContract.Model passes that
     * same type on unchanged.
     */
    @POST
    fun getCallHistoryList(@Url url: String, @Body body: RequestBody): Observable<HttpResult<ArrayList<CallHistoryBean>>>

    @POST
    fun deleteCallHistory(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST
    fun getSettleComplainList(@Url url: String, @Body body: RequestBody): Observable<HttpResult<MutableList<SettlementComplainInfo>>>

    /**
     * This follows the same style as getSettleComplainList, but it decodes a single
     * DialogSettlementComplainBean rather than a list.
     */
    @POST
    fun getSettleCComplainList(@Url url: String, @Body body: RequestBody): Observable<HttpResult<DialogSettlementComplainBean>>

    @POST
    fun commitSettleRating(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    // Chat, friends, gifts
    @POST
    fun canIMChat(@Url url: String, @Body body: RequestBody): Observable<HttpResult<TextChatBeforeBean>>

    @POST
    fun varifyBeforeReplay(@Url url: String, @Body body: RequestBody): Observable<HttpResult<VarifyBeforeReplayBean>>

    @POST
    fun quicklyReplay(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST
    fun imAddFriend(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST
    fun getLanguage(@Url url: String, @Body body: RequestBody): Observable<HttpResult<String>>

    @POST
    fun pageImFriends(@Url url: String, @Body body: RequestBody): Observable<HttpResult<FriendsBean>>

    @POST
    fun imDeleteFriend(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST
    fun sendAKeyMsg(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Int>>

    @POST
    fun lostSendKeyMsgNum(@Url url: String): Observable<HttpResult<Int>>

    @POST
    fun getNewEmojiList(@Url url: String): Observable<HttpResult<ArrayList<NewEmojiBean>>>

    @POST
    fun getGiftList(@Url url: String): Observable<HttpResult<GiftListBean>>

    @POST
    fun postSendGift(@Url url: String, @Body body: RequestBody): Observable<HttpResult<RewardResponseBean>>

    @POST
    fun askGift(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Int>>

    @POST
    fun postReceiveVideoGift(@Url url: String, @Body body: RequestBody): Observable<HttpResult<VideoGiftBean>>

    /**
     * The block list comes back as a read-only List, while getCountryConfig and postVideoList
     * declare MutableList. Gson builds an ArrayList for both, so the declared type only limits
     * what Kotlin callers may do with it.
     */
    @POST
    fun getBlockList(@Url url: String, @Body body: RequestBody): Observable<HttpResult<List<BlockListInfoBean>>>

    @POST
    fun cancelBlock(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST
    fun inBlackList(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST
    fun postReport(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST
    fun addFeedBack(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    // Profile and personal settings
    @POST
    fun postProfile(@Url url: String, @Body body: RequestBody): Observable<HttpResult<ProfileSellerBean>>

    @POST
    fun postVideoList(@Url url: String, @Body body: RequestBody): Observable<HttpResult<MutableList<ProfileVideoBean>>>

    @POST
    fun getMySelfAll(@Url url: String): Observable<HttpResult<MySelfAllBean>>

    /**
     * changeState, editInfoName and editInfoIntroduction report through an Int payload. The other
     * edit calls in this group report a Boolean.
     */
    @POST
    fun changeState(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Int>>

    @POST
    fun mainBuyerSetting(@Url url: String): Observable<HttpResult<BuyerSettingToBean>>

    @POST
    fun mainSellerSetting(@Url url: String): Observable<HttpResult<SellerSettingToBean>>

    @POST
    fun editInfoName(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Int>>

    @POST
    fun editInfoBirthday(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST
    fun editInfoIntroduction(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Int>>

    @POST
    fun delShowImage(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST
    fun editBaseInfo(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST
    fun getCountryConfig(@Url url: String): Observable<HttpResult<MutableList<CountryConfigBean>>>

    @POST
    fun uploadCountry(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST
    fun getLanguages(@Url url: String): Observable<HttpResult<List<String>>>

    @POST
    fun editLanguages(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST
    fun getVideoList(@Url url: String, @Body body: RequestBody): Observable<HttpResult<ArrayList<PersonalVideoBean>>>

    @POST
    fun deletePersonalVideo(@Url url: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST
    fun getTestProfile(@Url url: String, @Body body: RequestBody): Observable<HttpResult<TestBean>>

    // Uploads
    @Multipart
    @POST
    fun uploadPersonalVideo(@Url url: String, @QueryMap params: Map<String, String>, @Part file: MultipartBody.Part): Observable<HttpResult<UploadPersonalVideoBean>>

    @Multipart
    @POST
    fun uploadShowImage(@Url url: String, @QueryMap query: Map<String, String>, @Part file: MultipartBody.Part): Observable<HttpResult<ShowImageToBean>>

    @Multipart
    @POST
    fun uploadImage(@Url url: String, @Part file: MultipartBody.Part): Observable<HttpResult<Any>>

    @Multipart
    @POST
    fun uploadBaseInfoHead(@Url url: String, @Part file: MultipartBody.Part): Observable<HttpResult<Any>>

    /**
     * Both auth uploads return a bare String payload. Its type matches the String that
     * PersonalVideoListContract.View.uploadAuthVideoCoverSucc receives.
     */
    @Multipart
    @POST
    fun uploadAuthVideo(@Url url: String, @Part file: MultipartBody.Part): Observable<HttpResult<String>>

    @Multipart
    @POST
    fun uploadAuthVideoCover(@Url url: String, @Part file: MultipartBody.Part): Observable<HttpResult<String>>

    // Anchor verification and income
    @POST
    fun getVideoAuthInfo(@Url url: String): Observable<HttpResult<VideoAuthBean>>

    /**
     * getVideoAuthInfo and videoAuth both decode to VideoAuthBean, but only videoAuth sends a
     * body.
     */
    @POST
    fun videoAuth(@Url url: String, @Body body: RequestBody): Observable<HttpResult<VideoAuthBean>>

    @POST
    fun getVerifyCode(@Url url: String): Observable<HttpResult<String>>

    @POST
    fun getAnchorCenterData(@Url url: String): Observable<HttpResult<AnchorCenterBean>>

    @POST
    fun getExtractApply(@Url url: String): Observable<HttpResult<GetExtractApplyBean>>

    /**
     * getExtractApply and extractApply are both body-less POSTs that differ only in address and
     * decoded type.
     */
    @POST
    fun extractApply(@Url url: String): Observable<HttpResult<ExtractApplyBean>>

    @POST
    fun financeTokenStream(@Url url: String, @Body body: RequestBody): Observable<HttpResult<MutableList<IncomeInfoBean>>>

    @POST
    fun bindPaypal(@Url url: String, @Body body: RequestBody): Observable<HttpResult<AddPaypalBean>>

    // Balance and recharge
    @POST
    fun getBalance(@Url url: String): Observable<HttpResult<BalanceBean>>

    @POST
    fun postRechargeSort(@Url url: String, @Body body: RequestBody): Observable<HttpResult<List<RechargeSortInfo>>>

    @POST
    fun prepareIAP(@Url url: String, @Body body: RequestBody): Observable<HttpResult<RechargeOrderBean>>

    @POST
    fun postPaymentList(@Url url: String): Observable<HttpResult<List<PaymentInfoBean>>>

    @POST
    fun postPaymentwall(@Url url: String, @Body body: RequestBody): Observable<HttpResult<String>>

    @POST
    fun getFirstCharge(@Url url: String): Observable<HttpResult<FirstChargeBean>>

    /**
     * getSubscription is a POST with a body despite its get prefix, like most read calls here.
     * Only getBaseConfig and getConfig use GET.
     */
    @POST
    fun getSubscription(@Url url: String, @Body body: RequestBody): Observable<HttpResult<SubscriptionBean>>

    /**
     * postPaymentwall and getFinanceVipLastProduct yield a bare String payload that nothing here
     * parses further.
     */
    @POST
    fun getFinanceVipLastProduct(@Url url: String): Observable<HttpResult<String>>
}
