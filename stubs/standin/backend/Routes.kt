// Stands in for the app's backend (HTTP API + config + socket.io push + translation service):
// what each path answers. A path is the app's endpoint mapping key (PATH_MAPPING maps every key to
// itself); a handler returns the envelope's data, or throws Fail for an error code. Handlers that
// read Req.me answer 11003 when no one is signed in.
package standin.backend

import com.ralmedex.chahot.bean.AddPaypalBean
import com.ralmedex.chahot.bean.AnchorCenterBean
import com.ralmedex.chahot.bean.BalanceBean
import com.ralmedex.chahot.bean.BaseConfigBean
import com.ralmedex.chahot.bean.BlockListInfoBean
import com.ralmedex.chahot.bean.BuyerSettingToBean
import com.ralmedex.chahot.bean.CallHistoryBean
import com.ralmedex.chahot.bean.CallInfoBean
import com.ralmedex.chahot.bean.ConfigBean
import com.ralmedex.chahot.bean.CountryConfigBean
import com.ralmedex.chahot.bean.DialogSettlementComplainBean
import com.ralmedex.chahot.bean.ExtractApplyBean
import com.ralmedex.chahot.bean.FirstChargeBean
import com.ralmedex.chahot.bean.FriendsBean
import com.ralmedex.chahot.bean.FriendsInfoBean
import com.ralmedex.chahot.bean.GetExtractApplyBean
import com.ralmedex.chahot.bean.GiftListBean
import com.ralmedex.chahot.bean.HomeCTopData
import com.ralmedex.chahot.bean.HomeData
import com.ralmedex.chahot.bean.HomeMenuData
import com.ralmedex.chahot.bean.IncomeInfoBean
import com.ralmedex.chahot.bean.MySelfAllBean
import com.ralmedex.chahot.bean.PersonalVideoBean
import com.ralmedex.chahot.bean.ProfileSellerBean
import com.ralmedex.chahot.bean.ProfileVideoBean
import com.ralmedex.chahot.bean.RechargeOrderBean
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
import com.google.gson.Gson
import com.google.gson.JsonArray
import imcloud.ImCloud
import java.util.Random

object Routes {
    private const val CONFIG_VERSION = 1
    private val random = Random()

    private fun Req.homeData(u: User) = HomeData(
        u.uuid, HomeData.BaseInfo(u.name, u.headIcon, u.introduction, u.status, u.video, u.cover, store.countryIcon(u))
    )

    /** Anchors the signed-in user may see, in seed order. */
    private fun Req.visibleAnchors() = store.anchors.filter { it.uuid !in me.blocked }

    private fun Req.emailUser(): User? = str("email")?.lowercase()?.let { e -> store.users.values.find { it.email == e } }

    private fun Req.checkCode(): User {
        val email = str("email")?.lowercase()
        if (email == null || store.emailCodes[email] != str("smsCode")) throw Fail(10008, "Wrong validation code")
        return emailUser() ?: throw Fail(10007, "No account with this email")
    }

    /** Stores the uploaded file; returns its path under the source host. */
    private fun Req.saveUpload(): String {
        val (name, bytes) = file ?: throw Fail(10015, "No file uploaded")
        val path = "/upload/" + store.id("f") + "-" + name.substringAfterLast('/')
        store.uploads[path] = bytes
        return path
    }

    private fun Req.call(): CallRecord = store.calls[str("callId")] ?: throw Fail(10016, "No such call")

    private fun Req.gift() = store.seed.gifts.find { it.id == int("giftId", -1) } ?: throw Fail(10017, "No such gift")

    /** What a one-field edit answers: how many fields it changed (0 or 1). */
    private fun changed(old: String?, new: String?): Int = if (old == new) 0 else 1

    private fun Req.order(gearId: String?): String {
        val gears = store.seed.recharge.map { it.id } + store.seed.subscriptions.map { it.id } + store.seed.sale.id
        if (gearId !in gears) throw Fail(10013, "No such recharge gear")
        val id = store.id("order")
        store.orders[id] = Order(me.uuid, gearId!!, str("rechargeSource"))
        return id
    }

    val table: Map<String, Req.() -> Any?> = mapOf(
        // Start: base config (any fallback entry lands here), server config, channel, device
        "config" to {
            if (store.configFailures > 0) throw Fail(500, "Config unavailable").also { store.configFailures-- }
            BaseConfigBean(query["configVersion"]?.toIntOrNull() != CONFIG_VERSION, "$url/server-config", CONFIG_VERSION)
        },
        "server-config" to {
            if (store.serverConfigFailures > 0) throw Fail(500, "Config unavailable").also { store.serverConfigFailures-- }
            Bare(
                ConfigBean(
                    ConfigBean.ConfigPath(listOf("$url/config", "$url/config?fallback=1")),
                    ConfigBean.HostSet("$url/res", url, "", "", "$url/res", "$url/res", socketUrl),
                    store.seed.config,
                    mappingKeys.associateWith { it }
                )
            )
        },
        "portalVersionGet" to { store.seed.channel },
        "initApp" to { store.inApp[str("deviceId") ?: ""] = str("pkgName"); true },
        "translate" to {
            val to = query["to"]
            if (store.translateFailures > 0) {
                store.translateFailures--
                Bare("Service Unavailable".toByteArray(), 503) // an overloaded gateway's plain page
            } else if (to.isNullOrEmpty() || query["api-version"] != "3.0") {
                Bare(mapOf("error" to mapOf("code" to 400000, "message" to "One of the request inputs is not valid.")), 400)
            } else {
                // Each object in the JSON array body gets one result whose text is the input text
                // with "[to] " put in front, where to is the target language, so nothing is
                // translated. A missing or JSON-null Text field counts as an empty text. The real
                // translation service this imitates returns the text translated into the target
                // language.
                val texts = Gson().fromJson(text, JsonArray::class.java)
                Bare(texts.map { t ->
                    val sent = t.asJsonObject.get("Text")?.takeUnless { it.isJsonNull }?.asString ?: ""
                    mapOf("translations" to listOf(mapOf("text" to "[$to] $sent", "to" to to)))
                })
            }
        },
        // Uploaded files, also through the sized picture address (picApi/200x200/source + path)
        "res/*" to { store.uploads["/" + path.substringAfterLast("res/")]?.let { Bare(it) } ?: throw Fail(404, "No such file") },

        // Login
        "fastLogin" to {
            val device = str("imei") ?: ""
            if (device in store.refusedDevices) throw Fail(10001, "This device can't sign in")
            val token = str("token")
            val u = store.users.values.find { !token.isNullOrEmpty() && it.token == token }
                ?: store.users.values.find { it.device == device }
                ?: store.newUser()
            u.device = device
            store.login(u)
        },
        "firebaseVerify" to {
            val token = str("token")
            if (token.isNullOrEmpty() || token in store.refusedTokens) throw Fail(10002, "Sign-in failed")
            store.login(store.users.values.find { it.firebase == token } ?: store.newUser().also { it.firebase = token })
        },
        "accountLogin" to {
            val u = emailUser()
            if (u == null || u.password != str("password")) throw Fail(10003, "Wrong email or password")
            store.login(u)
        },
        "accountRegister" to {
            val email = str("email")?.lowercase()
            val password = str("password")
            if (email.isNullOrBlank() || password.isNullOrEmpty()) throw Fail(10005, "Email and password are required")
            if (emailUser() != null) throw Fail(10006, "This email is already registered")
            store.login(store.newUser().also { it.email = email; it.password = password })
        },
        "validationEmail" to {
            val u = emailUser() ?: throw Fail(10007, "No account with this email")
            store.emailCodes[u.email!!] = (100000 + random.nextInt(900000)).toString()
            true
        },
        "validateCode" to { checkCode(); true },
        "emailResetPassword" to {
            val u = checkCode()
            u.password = str("password")
            store.emailCodes.remove(u.email)
            store.login(u)
        },
        "logout" to { me; store.sessions.remove(store.current); store.current = null; true },

        // Home and match
        "menuMatch" to { store.seed.menus.map { HomeMenuData(it.id, it.name) } },
        "menuData" to {
            val country = store.seed.menus.find { it.id == str("id") }?.country ?: throw Fail(10018, "No such menu")
            ArrayList(visibleAnchors().filter { country.isEmpty() || it.country == country }.page().map { homeData(it) })
        },
        "assignMenuData" to { ArrayList(visibleAnchors().page().map { homeData(it) }) },
        "sellerResourcesInfo" to {
            visibleAnchors().sortedByDescending { it.income }.take(3)
                .map { HomeCTopData(it.uuid, it.name, it.headIcon, store.countryIcon(it), it.status) }
        },
        "homeBanner" to { store.seed.banners },
        "matchRandomSeller" to {
            val free = visibleAnchors().filter { it.status == 1 }
            if (free.isEmpty()) throw Fail(10019, "No anchor is free now")
            val anchor = free[random.nextInt(free.size)]
            me.matches++
            mapOf("uuid" to anchor.uuid, "name" to anchor.name, "headIcon" to anchor.headIcon, "video" to anchor.video, "sex" to anchor.sex, "virtual" to anchor.virtual)
        },
        "deleteCount" to { me.matches = 0; null },
        "matchAddFriend" to { me.friends.add(user().uuid) },
        "imAddFriendUrl" to { me.friends.add(user().uuid) },
        "matchRechargeSort" to {
            val sale = store.seed.sale
            val u = me
            if (u.saleStart == 0L) u.saleStart = System.currentTimeMillis()
            val left = (sale.seconds - (System.currentTimeMillis() - u.saleStart) / 1000).coerceAtLeast(0)
            mapOf("show" to (left > 0 && sale.type == str("rechargeType")), "limitTime" to left, "id" to sale.id,
                "price" to sale.price, "token" to sale.token)
        },

        // Calls and call history
        "callRequest" to {
            val callee = user()
            val scene = str("videoSceneCode") ?: "CALL"
            // No recharge order is ever paid here, so isRecharged is false.
            if (me.balance < callee.price) throw Fail(12059, "Insufficient balance", mapOf("isRecharged" to false, "videoSceneCode" to scene))
            val call = store.startCall(me, callee, true)
            mapOf("channel" to call.id, "token" to call.token, "headIcon" to callee.headIcon, "nickName" to callee.name,
                "price" to callee.price, "isSpecial" to false)
        },
        "callerInfoV2" to {
            val c = call().caller
            CallInfoBean(CallInfoBean.CallInfo(str("callId"), c.headIcon, c.name, c.uuid))
        },
        "callHistoryList" to {
            ArrayList(me.history.filter { it.type == str("type") }.page().map {
                val peer = store.users.getValue(it.peer)
                CallHistoryBean(peer.uuid, peer.headIcon, peer.name, Store.time(it.time))
            })
        },
        "deleteCallHistory" to { me.history.removeAll { it.type == str("type") } },
        "sellerFeedBack" to { store.complaintsOn[user().uuid].orEmpty().map { SettlementComplainInfo(it) } },
        "feedBackList" to {
            DialogSettlementComplainBean(store.seed.complaints[int("type").toString()].orEmpty().map { it.copy(select = false) }.toMutableList())
        },
        "scoreVideoFinish" to {
            val star = int("star")
            if (star !in 1..5) throw Fail(10014, "Rate with 1 to 5 stars")
            val seller = user("sellerId")
            val ids = list("complainIds")
            val picked = store.seed.complaints.values.flatten().filter { it.id.toString() in ids }.mapNotNull { it.content }
            store.complaintsOn.getOrPut(seller.uuid) { mutableListOf() }.addAll(picked)
            store.ratings.add(seller.uuid to star)
            true
        },

        // Chat, friends, gifts
        "canIMChatUrl" to {
            val peer = user()
            TextChatBeforeBean(peer.uuid !in me.blocked && me.uuid !in peer.blocked && (peer.uuid in me.friends || me.balance > 0))
        },
        "varifyBeforeReplayUrl" to {
            val peer = user()
            VarifyBeforeReplayBean(ImCloud.messages(me.uuid, peer.uuid).any { it.from == peer.uuid })
        },
        "quicklyReplayUrl" to {
            val peer = user()
            if (ImCloud.messages(me.uuid, peer.uuid).none { it.from == peer.uuid }) throw Fail(10010, "Nothing to reply to")
            true
        },
        "languageUrl" to { user().language },
        "pageImFriends" to {
            FriendsBean(me.friends.toList().page().map { store.users.getValue(it) }.map { FriendsInfoBean(it.uuid, it.name, it.headIcon) })
        },
        "imDeleteFriend" to { me.friends.remove(str("uuid")) },
        "sendAKeyMsgUrl" to {
            val u = me
            if (u.aKeyLeft <= 0) throw Fail(10009, "No one-key messages left")
            u.aKeyLeft--
            val content = listOfNotNull(str("msgText"), str("imgStr")).filter { it.isNotBlank() }.joinToString("\n")
            if (content.isNotEmpty()) u.friends.forEach { ImCloud.send(u.uuid, it, content) }
            u.aKeyLeft
        },
        "lostSendKeyMsgNum" to { me.aKeyLeft },
        "getNewEmojiList" to { ArrayList(store.seed.emoji) },
        "giftList" to { me; GiftListBean(store.seed.gifts) },
        "askGift" to { gift(); ++call().asks },
        "giftInVideo" to { call().let { VideoGiftBean(it.gifts, it.giftTokens) } },
        "blockListUrl" to { me.blocked.toList().page().map { store.users.getValue(it) }.map { BlockListInfoBean(it.uuid, it.name, it.headIcon) } },
        "cancelBlockUrl" to { me.blocked.remove(str("uuid")) },
        "inBlackList" to { str("uuid") in me.blocked },
        "reportSubmit" to {
            val target = user()
            store.reports.add(Triple(me.uuid, target.uuid, str("content")))
            if (body.get("black")?.asBoolean == true) me.blocked.add(target.uuid)
            true
        },
        "addFeedBack" to {
            val content = str("content")
            if (content.isNullOrBlank()) throw Fail(10020, "Feedback is empty")
            store.feedback.add(me.uuid to content)
            true
        },

        // Profile and personal settings
        "profileBuyerInfo" to { user().let { ProfileSellerBean(it.uuid, it.name, it.headIcon, it.introduction) } },
        "getShowVideoProfile" to { user().videos.map { ProfileVideoBean(it.id, it.videoSource, it.videoCover) }.toMutableList() },
        "mainSelfAll" to { me.let { MySelfAllBean(it.uuid, it.name, it.headIcon, it.balance) } },
        "changeState" to { int("state").also { me.status = it } },
        "mainBuyerSetting" to { me.let { BuyerSettingToBean(it.name, it.headIcon, it.birthday) } },
        "mainSellerSetting" to { me.let { SellerSettingToBean(it.name, it.headIcon, it.birthday, it.introduction) } },
        "editInfoName" to {
            val name = str("name")
            if (name.isNullOrBlank()) throw Fail(10021, "The name is empty")
            changed(me.name, name).also { me.name = name }
        },
        "editInfoBirthday" to { me.birthday = str("birthday"); true },
        "editInfoIntroduction" to { changed(me.introduction, str("introduction")).also { me.introduction = str("introduction") } },
        "delShowImage" to { me.pics.removeAll { it.id == str("id") } },
        "editBaseInfoUrl" to {
            val u = me
            str("name")?.let { u.name = it }
            u.sex = int("sex", u.sex)
            str("birthday")?.let { u.birthday = it }
            str("headIcon")?.let { u.headIcon = it }
            true
        },
        "countryConfigUrl" to { store.seed.countries.map { CountryConfigBean(it.countryLong, it.countryIcon) }.toMutableList() },
        "uploadCountryUrl" to { me.country = str("country"); true },
        "languages" to { store.seed.languages },
        "editLanguages" to { me.languages = list("languages"); true },
        "getShowVideoPersonal" to { ArrayList(me.videos.page()) },
        "delShowVideo" to { me.videos.removeAll { it.id == str("id") } },
        "testProfile" to { user().let { TestBean(it.uuid, it.name) } },

        // Uploads
        "uploadVideo" to {
            val u = me
            val video = PersonalVideoBean(store.id("v"), saveUpload(), query["videoCover"])
            u.videos.add(0, video)
            UploadPersonalVideoBean(video.id, video.videoSource, video.videoCover)
        },
        "uploadShowImageV2" to { me; ShowImageToBean(store.id("p"), saveUpload()).also { me.pics.add(it) } },
        "uploadImg" to { me; saveUpload() },
        "uploadFileInfo" to { me; saveUpload() },
        "uploadCertVideo" to { me; saveUpload() },
        "uploadCertVideoCover" to { me; saveUpload() },

        // Anchor verification and income
        "getVerifyCode" to { (1000 + random.nextInt(9000)).toString().also { me.verifyCode = it } },
        "sellerCertification" to {
            val u = me
            if (u.verifyCode == null || u.verifyCode != str("verifyCode")) throw Fail(10011, "Wrong verify code")
            u.auth = VideoAuthBean(1, str("videoSource"), str("videoCover"))
            u.auth
        },
        "getBecomeApplyV2" to { me.auth },
        "anchorCenterData" to { AnchorCenterBean(me.income) },
        "getExtractApply" to { GetExtractApplyBean(me.income) },
        "extractApply" to {
            val u = me
            val amount = u.income
            if (amount <= 0) throw Fail(10012, "Nothing to withdraw")
            u.income = 0
            u.incomeLines.add(0, IncomeInfoBean(-amount, Store.time(System.currentTimeMillis())))
            ExtractApplyBean(amount)
        },
        "financeTokenStream" to { me.incomeLines.page().toMutableList() },
        "bindPaypalUrl" to {
            val account = str("account")
            if (account.isNullOrBlank()) throw Fail(10022, "The account is empty")
            me.paypal = account
            AddPaypalBean(account)
        },

        // Balance and recharge (the billing stand-in: orders are prepared, never paid)
        "buyerBalanceUrl" to { BalanceBean(me.balance) },
        "sellerBalanceUrl" to { BalanceBean(me.income) },
        "newRechargeSortType" to { store.seed.recharge.filter { it.type == str("rechargeType") }.map { it.info() } },
        "financeRechargePrepare" to { RechargeOrderBean(order(str("rechargeId"))) },
        "rechargeTypeList" to { store.seed.payments },
        "financePaymentwalRechargeInit" to { "$url/pay?orderId=" + order(str("rechargeId")) },
        // No order is ever paid here: the first-charge offer stays and no VIP product was bought.
        "firstCharge" to { me; FirstChargeBean(true) },
        "financeVipSubscriptionSort" to { me; SubscriptionBean(store.seed.subscriptions.filter { it.type == str("rechargeType") }.map { it.info() }) },
        "financeVipLastProduct" to { me; "" },

        // Gifts: the one path per place the gift is sent from
        "rewardIm" to { sendGift() },
        "rewardProfile" to { sendGift() },
        "rewardVideo" to { sendGift() },
    )

    private fun Req.sendGift(): RewardResponseBean {
        val gift = gift()
        val price = gift.price ?: 0
        val to = user("targetUserId")
        val u = me
        if (u.balance < price) throw Fail(12059, "Insufficient balance")
        u.balance -= price
        store.earn(to, price)
        str("callId")?.let { store.calls[it] }?.apply { gifts++; giftTokens += price }
        return RewardResponseBean(u.balance)
    }

    /** Every endpoint key the app reads from PATH_MAPPING. */
    private val mappingKeys get() = table.keys.filter { it !in setOf("config", "server-config", "translate", "res/*") }
}
