// Stands in for the app's backend (HTTP API + config + socket.io push + translation service):
// its data, seeded from seed.json and changed by the requests.
package standin.backend

import com.google.gson.Gson
import com.ralmedex.chahot.bean.ChannelVersionInfo
import com.ralmedex.chahot.bean.ConfigBean
import com.ralmedex.chahot.bean.DialogSettlementComplainInfo
import com.ralmedex.chahot.bean.GiftInfo
import com.ralmedex.chahot.bean.HomeBBannerInfo
import com.ralmedex.chahot.bean.IncomeInfoBean
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.bean.NewEmojiBean
import com.ralmedex.chahot.bean.PaymentInfoBean
import com.ralmedex.chahot.bean.PersonalVideoBean
import com.ralmedex.chahot.bean.RechargeSortInfo
import com.ralmedex.chahot.bean.ShowImageToBean
import com.ralmedex.chahot.bean.VideoAuthBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/** An account: an anchor (type 2) or a user (type 1); seeded ones come from seed.json. */
class User(
    var uuid: String = "", var name: String? = null, var headIcon: String? = null, var video: String? = null,
    var cover: String? = null, var country: String? = null, var price: Int = 0, var sex: Int = 0, var type: Int = 1,
    var introduction: String? = null, var language: String = "en", var status: Int = 1, var birthday: String? = null,
    var email: String? = null, var password: String? = null, var balance: Int = 0, var income: Int = 0,
    var virtual: Boolean = false
) {
    var device: String? = null
    var firebase: String? = null
    var token = ""
    var languages = listOf<String>()
    var aKeyLeft = 0
    var saleStart = 0L
    var matches = 0
    var verifyCode: String? = null
    var auth = VideoAuthBean()
    var paypal: String? = null
    val friends = LinkedHashSet<String>()
    val blocked = LinkedHashSet<String>()
    val history = mutableListOf<History>()
    val incomeLines = mutableListOf<IncomeInfoBean>()
    val pics = mutableListOf<ShowImageToBean>()
    val videos = mutableListOf<PersonalVideoBean>()
}

class History(val type: String, val peer: String, val time: Long)

class CallRecord(val id: String, val caller: User, val callee: User, val token: String) {
    var gifts = 0
    var giftTokens = 0
    var asks = 0
}

/** A prepared recharge order; the billing stand-in never marks one paid. */
class Order(val uuid: String, val gear: String, val source: String?)

class Gear(val id: String, val productId: String?, val price: String?, val token: Int, val type: String?) {
    fun info() = RechargeSortInfo(id, productId, price, token)
}

class Sale(val id: String, val price: String, val token: Int, val seconds: Long, val type: String)
class Menu(val id: String, val name: String, val country: String?)
class Country(val code: String, val countryLong: String, val countryIcon: String)
class NewUser(val balance: Int, val aKeyMsgs: Int)

class Seed(
    val channel: ChannelVersionInfo, val config: ConfigBean.Config, val newUser: NewUser, val users: List<User>,
    val menus: List<Menu>, val countries: List<Country>, val languages: List<String>, val gifts: List<GiftInfo>,
    val emoji: List<NewEmojiBean>, val banners: List<HomeBBannerInfo>, val recharge: List<Gear>,
    val subscriptions: List<Gear>, val sale: Sale, val payments: List<PaymentInfoBean>,
    val complaints: Map<String, List<DialogSettlementComplainInfo>>
)

class Store(val seed: Seed) {
    val users = LinkedHashMap<String, User>()
    val sessions = HashMap<String, String>()
    var current: String? = null
    val emailCodes = HashMap<String, String>()
    val calls = HashMap<String, CallRecord>()
    val orders = LinkedHashMap<String, Order>()
    val complaintsOn = HashMap<String, MutableList<String>>()
    val ratings = mutableListOf<Pair<String, Int>>()
    val reports = mutableListOf<Triple<String, String, String?>>()
    val feedback = mutableListOf<Pair<String, String>>()
    val uploads = HashMap<String, ByteArray>()
    val refusedDevices = HashSet<String>()
    val refusedTokens = HashSet<String>()
    var configFailures = 0
    var serverConfigFailures = 0
    var translateFailures = 0
    val inApp = HashMap<String, String?>()
    private var seq = 0

    init {
        seed.users.forEach { u ->
            users[u.uuid] = u
            u.aKeyLeft = seed.newUser.aKeyMsgs
            u.video?.let { u.videos.add(PersonalVideoBean(id("v"), it, u.cover)) }
        }
    }

    fun id(prefix: String) = prefix + (++seq)

    val anchors get() = users.values.filter { it.type == 2 }

    /** The user of the latest login session, or null once it has logged out. */
    fun me(): User? = current?.let { sessions[it] }?.let { users[it] }

    fun newUser(): User = User(uuid = id("u"), balance = seed.newUser.balance).also {
        it.name = "User ${it.uuid}"
        it.aKeyLeft = seed.newUser.aKeyMsgs
        users[it.uuid] = it
    }

    /** Opens a new session for [u] and answers it as the app's LoginBean (no order is ever paid, so the first charge is on offer). */
    fun login(u: User): LoginBean {
        val session = UUID.randomUUID().toString()
        sessions[session] = u.uuid
        current = session
        if (u.token.isEmpty()) u.token = UUID.randomUUID().toString()
        return LoginBean(
            session, u.token, LoginBean.Role(u.uuid),
            LoginBean.Append(null, u.name, u.sex, u.birthday, u.type, u.headIcon, false),
            loggedIn = u.email != null || u.firebase != null, languageGuide = u.languages,
            fillData = u.birthday != null, firstCharge = true, email = u.email
        )
    }

    fun countryIcon(u: User) = seed.countries.find { it.code == u.country }?.countryIcon

    /** Starts a call: the caller pays the first minute, the callee earns it; both keep it in their history. */
    fun startCall(caller: User, callee: User, charge: Boolean): CallRecord {
        val call = CallRecord(id("call"), caller, callee, UUID.randomUUID().toString())
        calls[call.id] = call
        if (charge) {
            caller.balance -= callee.price
            earn(callee, callee.price)
        }
        val now = System.currentTimeMillis()
        caller.history.add(0, History("outgoing", callee.uuid, now))
        callee.history.add(0, History("incoming", caller.uuid, now))
        return call
    }

    fun earn(u: User, tokens: Int) {
        u.income += tokens
        u.incomeLines.add(0, IncomeInfoBean(tokens, time(System.currentTimeMillis())))
    }

    companion object {
        private val seedText: String by lazy {
            Store::class.java.getResourceAsStream("/standin/backend/seed.json")!!.bufferedReader().use { it.readText() }
        }

        fun load() = Store(Gson().fromJson(seedText, Seed::class.java))

        fun time(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(ms))
    }
}
