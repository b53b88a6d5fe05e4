package com.ralmedex.chahot.constants

import com.lmy.baselibs.utils.SpUtil

/**
 * Hosts and endpoint URLs of the app's backend.
 *
 * WelcomeActivity.saveConfigInfo stores the server config: the HOST_SET hosts (api, source, picApi,
 * ...) and every PATH_MAPPING entry, joined to [baseUrl] as "baseUrl/path", under its mapping key.
 * Each endpoint member below returns the URL stored under its key, so the server decides the paths.
 * Mapping keys: a property's key is its name (sendAKeyMsgUrl -> "sendAKeyMsgUrl"); a getXxx()
 * function's key is its name without "get", first letter lower-cased (getFastLogin() -> "fastLogin",
 * getGetVerifyCode() -> "getVerifyCode").
 */
class AppConstants private constructor() {
    /** How many base-config attempts WelcomeActivity.getBaseConfig makes; the server config resets it. */
    var configSize = 1
    /** The config version saved with the last server config, sent with the base-config request. */
    val configVersion: Int get() = SpUtil.get("CONFIG_VERSION", 0)
    /** The push socket's address from the server config, kept so a start that reuses the stored config has it. */
    var socketUrl: String
        get() = SpUtil.get("socketUrl", "")
        set(value) = SpUtil.put("socketUrl", value)
    val baseUrl: String get() = SpUtil.get("api", "")
    val sourceUrl: String get() = SpUtil.get("source", "")
    val keyPicApi: String get() = SpUtil.get("picApi", "")

    fun getCallerInfoV2() = url("callerInfoV2")
    fun getEmailResetPassword() = url("emailResetPassword")
    fun getFinancePaymentwalRechargeInit() = url("financePaymentwalRechargeInit")
    fun getGetShowVideoProfile() = url("getShowVideoProfile")
    fun getGiftInVideo() = url("giftInVideo")
    fun getNewRechargeSortType() = url("newRechargeSortType")
    fun getProfileBuyerInfo() = url("profileBuyerInfo")
    fun getRechargeTypeList() = url("rechargeTypeList")
    fun getReportSubmit() = url("reportSubmit")
    fun getRewardIm() = url("rewardIm")
    fun getRewardProfile() = url("rewardProfile")
    fun getRewardVideo() = url("rewardVideo")

    companion object {
        val instance = AppConstants()

        private fun url(key: String): String = SpUtil.get(key, "")

        val accountLogin get() = url("accountLogin")
        val accountRegister get() = url("accountRegister")
        val assignMenuData get() = url("assignMenuData")
        val bindPaypalUrl get() = url("bindPaypalUrl")
        val blockListUrl get() = url("blockListUrl")
        val buyerBalanceUrl get() = url("buyerBalanceUrl")
        val callRequest get() = url("callRequest")
        val canIMChatUrl get() = url("canIMChatUrl")
        val cancelBlockUrl get() = url("cancelBlockUrl")
        val changeState get() = url("changeState")
        val countryConfigUrl get() = url("countryConfigUrl")
        val delShowImage get() = url("delShowImage")
        val delShowVideo get() = url("delShowVideo")
        val deleteCount get() = url("deleteCount")
        val editBaseInfoUrl get() = url("editBaseInfoUrl")
        val editInfoBirthday get() = url("editInfoBirthday")
        val editInfoIntroduction get() = url("editInfoIntroduction")
        val editInfoName get() = url("editInfoName")
        val financeRechargePrepare get() = url("financeRechargePrepare")
        val financeTokenStream get() = url("financeTokenStream")
        val firebaseVerify get() = url("firebaseVerify")
        val getNewEmojiList get() = url("getNewEmojiList")
        val getShowVideoPersonal get() = url("getShowVideoPersonal")
        val imAddFriendUrl get() = url("imAddFriendUrl")
        val imDeleteFriend get() = url("imDeleteFriend")
        val languageUrl get() = url("languageUrl")
        val mainBuyerSetting get() = url("mainBuyerSetting")
        val mainSelfAll get() = url("mainSelfAll")
        val mainSellerSetting get() = url("mainSellerSetting")
        val matchAddFriend get() = url("matchAddFriend")
        val matchRandomSeller get() = url("matchRandomSeller")
        val matchRechargeSort get() = url("matchRechargeSort")
        val menuData get() = url("menuData")
        val menuMatch get() = url("menuMatch")
        val pageImFriends get() = url("pageImFriends")
        val quicklyReplayUrl get() = url("quicklyReplayUrl")
        val sellerBalanceUrl get() = url("sellerBalanceUrl")
        val sellerResourcesInfo get() = url("sellerResourcesInfo")
        val sendAKeyMsgUrl get() = url("sendAKeyMsgUrl")
        val uploadCountryUrl get() = url("uploadCountryUrl")
        val uploadVideo get() = url("uploadVideo")
        val varifyBeforeReplayUrl get() = url("varifyBeforeReplayUrl")

        fun getFastLogin() = url("fastLogin")
        fun getFeedBackList() = url("feedBackList")
        fun getFinanceVipLastProduct() = url("financeVipLastProduct")
        fun getFinanceVipSubscriptionSort() = url("financeVipSubscriptionSort")
        fun getGetBecomeApplyV2() = url("getBecomeApplyV2")
        fun getGetVerifyCode() = url("getVerifyCode")
        fun getInitApp() = url("initApp")
        fun getPortalVersionGet() = url("portalVersionGet")
        fun getScoreVideoFinish() = url("scoreVideoFinish")
        fun getSellerCertification() = url("sellerCertification")
        fun getSellerFeedBack() = url("sellerFeedBack")
        fun getUploadCertVideo() = url("uploadCertVideo")
        fun getUploadCertVideoCover() = url("uploadCertVideoCover")
        fun getUploadFileInfo() = url("uploadFileInfo")
        fun getUploadImg() = url("uploadImg")
        fun getUploadShowImageV2() = url("uploadShowImageV2")
        fun getAddFeedBack() = url("addFeedBack")
        fun getAnchorCenterData() = url("anchorCenterData")
        fun getAskGift() = url("askGift")
        fun getCallHistoryList() = url("callHistoryList")
        fun getDeleteCallHistory() = url("deleteCallHistory")
        fun getEditLanguages() = url("editLanguages")
        fun getExtractApply() = url("extractApply")
        fun getFirstCharge() = url("firstCharge")
        fun getGetExtractApply() = url("getExtractApply")
        fun getGiftList() = url("giftList")
        fun getHomeBanner() = url("homeBanner")
        fun getInBlackList() = url("inBlackList")
        fun getLanguages() = url("languages")
        fun getLogout() = url("logout")
        fun getLostSendKeyMsgNum() = url("lostSendKeyMsgNum")
        fun getTestProfile() = url("testProfile")
        fun getValidateCode() = url("validateCode")
        fun getValidationEmail() = url("validationEmail")
    }
}
