// Stands in for the app's backend (HTTP API + config + socket.io push + translation service):
// one HTTP server and one socket.io server on free local ports, in the same JVM as the app.
// HTTP runs on Netty (already here under netty-socketio) rather than the JDK's HttpServer, which
// can't route a request line such as "POST //translate?..." (the translator's path).
package standin.backend

import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOServer
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.ralmedex.chahot.service.socket.SocketService
import imcloud.ImCloud
import io.netty.bootstrap.ServerBootstrap
import io.netty.buffer.ByteBufUtil
import io.netty.buffer.Unpooled
import io.netty.channel.Channel
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInitializer
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioServerSocketChannel
import io.netty.handler.codec.http.DefaultFullHttpResponse
import io.netty.handler.codec.http.FullHttpRequest
import io.netty.handler.codec.http.HttpHeaderNames
import io.netty.handler.codec.http.HttpObjectAggregator
import io.netty.handler.codec.http.HttpResponseStatus
import io.netty.handler.codec.http.HttpServerCodec
import io.netty.handler.codec.http.HttpUtil
import io.netty.handler.codec.http.HttpVersion
import io.netty.handler.codec.http.QueryStringDecoder
import java.net.InetSocketAddress
import java.net.ServerSocket

/** A failed answer: the envelope's [code] and [tip], with optional [data]. */
class Fail(val code: Int, val tip: String, val data: Any? = null) : RuntimeException(tip)

/** An answer sent as it is, not in the {code, tip, data} envelope. */
class Bare(val body: Any, val status: Int = 200)

/** One request: its JSON body, query, uploaded file and the signed-in user. */
class Req(val store: Store, val url: String, val socketUrl: String, val path: String, val text: String, val query: Map<String, String>, val file: Pair<String, ByteArray>?) {
    val body: JsonObject by lazy {
        if (text.trimStart().startsWith("{")) Gson().fromJson(text, JsonObject::class.java) else JsonObject()
    }
    val me: User get() = store.me() ?: throw Fail(11003, "Please sign in again")

    fun str(key: String): String? = body.get(key)?.takeUnless { it.isJsonNull }?.asString
    fun int(key: String, default: Int = 0): Int = str(key)?.toIntOrNull() ?: default
    fun list(key: String): List<String> = body.get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map(JsonElement::getAsString) ?: emptyList()
    fun user(key: String = "uuid"): User = store.users[str(key)] ?: throw Fail(10004, "No such user")
    fun <T> List<T>.page(): List<T> = drop((int("page", 1) - 1).coerceAtLeast(0) * PAGE_SIZE).take(PAGE_SIZE)
}

const val PAGE_SIZE = 10

class StandInBackend private constructor() {
    private val group = NioEventLoopGroup(1)
    private val http: Channel
    private val socket: SocketIOServer
    private val gson = Gson()
    private var store = Store.load()

    val url: String
    private val socketUrl: String

    init {
        http = ServerBootstrap().group(group).channel(NioServerSocketChannel::class.java)
            .childHandler(object : ChannelInitializer<SocketChannel>() {
                override fun initChannel(ch: SocketChannel) {
                    ch.pipeline().addLast(HttpServerCodec(), HttpObjectAggregator(64 shl 20), object : SimpleChannelInboundHandler<FullHttpRequest>() {
                        override fun channelRead0(ctx: ChannelHandlerContext, request: FullHttpRequest) = answer(ctx, request)
                    })
                }
            }).bind("127.0.0.1", 0).sync().channel()
        url = "http://127.0.0.1:" + (http.localAddress() as InetSocketAddress).port
        val config = Configuration()
        config.hostname = "127.0.0.1"
        config.port = ServerSocket(0).use { it.localPort }
        config.socketConfig.isReuseAddress = true
        socket = SocketIOServer(config)
        socketUrl = "http://127.0.0.1:" + config.port
    }

    companion object {
        fun start(): StandInBackend = StandInBackend().apply { socket.start() }
    }

    @Synchronized
    fun reset() {
        store = Store.load()
        ImCloud.clear()
    }

    /**
     * Sends [message] to the signed-in session's clients on the event the app's socket listens to,
     * once one has connected (waiting up to 5 s, as a server holds a user's pushes).
     */
    fun push(message: String) {
        val session = synchronized(this) { store.current }
        val clients = { socket.allClients.filter { it.handshakeData.getSingleUrlParam("session") == session } }
        val end = System.currentTimeMillis() + 5000
        while (clients().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        clients().forEach { it.sendEvent(SocketService.EVENT_PUSH, message) }
    }

    fun stop() {
        http.close().sync()
        group.shutdownGracefully()
        socket.stop()
    }

    /** The user's coin balance becomes [tokens]. */
    @Synchronized
    fun setBalance(userId: String, tokens: Int) {
        store.users.getValue(userId).balance = tokens
    }

    /** The user's sale offer is over, as once it is bought. */
    @Synchronized
    fun endSale(userId: String) {
        store.users.getValue(userId).saleStart = 1
    }

    /** Device logins from [deviceId] fail from now on. */
    @Synchronized
    fun refuseLogin(deviceId: String) {
        store.refusedDevices.add(deviceId)
    }

    /** Sign-ins with the id token [token] fail from now on. */
    @Synchronized
    fun refuseSignIn(token: String) {
        store.refusedTokens.add(token)
    }

    /** The next [times] base-config requests fail (HTTP 500). */
    @Synchronized
    fun failBaseConfig(times: Int) {
        store.configFailures = times
    }

    /** The next [times] server-config requests fail (HTTP 500). */
    @Synchronized
    fun failServerConfig(times: Int) {
        store.serverConfigFailures = times
    }

    /** The next [times] translations fail as an overloaded gateway answers: HTTP 503, a plain-text page. */
    @Synchronized
    fun failTranslate(times: Int) {
        store.translateFailures = times
    }

    /** The package name [deviceId] reported its install under (inApp), or null before it has. */
    @Synchronized
    fun inApp(deviceId: String): String? = store.inApp[deviceId]

    /** The validation code last mailed to [email] (what the user reads in the mail). */
    @Synchronized
    fun emailCode(email: String): String? = store.emailCodes[email.lowercase()]

    /** The stars each rating of [sellerId] gave, oldest first. */
    @Synchronized
    fun ratings(sellerId: String): List<Int> = store.ratings.filter { it.first == sellerId }.map { it.second }

    /** The anchor dials the signed-in user: the call is kept and pushed as message type 2; returns its id. */
    fun incomingCall(anchorId: String): String {
        val call = synchronized(this) {
            store.startCall(store.users.getValue(anchorId), store.me() ?: error("no one signed in"), false)
        }
        push(gson.toJson(mapOf("type" to "2", "id" to java.util.UUID.randomUUID().toString(), "body" to mapOf("callId" to call.id))))
        return call.id
    }

    private fun answer(ctx: ChannelHandlerContext, request: FullHttpRequest) {
        val decoder = QueryStringDecoder(request.uri())
        val path = decoder.path().replace(Regex("/+"), "/").trim('/')
        val query = decoder.parameters().mapValues { it.value.first() }
        val bytes = ByteBufUtil.getBytes(request.content())
        val type = request.headers().get(HttpHeaderNames.CONTENT_TYPE) ?: ""
        val file = if (type.startsWith("multipart/")) filePart(bytes, type.substringAfter("boundary=")) else null
        val reply: Any? = synchronized(this) {
            val req = Req(store, url, socketUrl, path, String(bytes, Charsets.UTF_8), query, file)
            try {
                val route = Routes.table[path] ?: Routes.table[path.substringBefore('/') + "/*"]
                    ?: throw Fail(404, "No such endpoint: /$path")
                req.route() ?: Unit
            } catch (e: Fail) {
                e
            } catch (e: Exception) {
                Fail(500, e.toString())
            }
        }
        val (status, body) = when (reply) {
            is Bare -> reply.status to reply.body
            is Fail -> (if (reply.code == 404 || reply.code == 500) reply.code else 200) to mapOf("code" to reply.code, "tip" to reply.tip, "data" to reply.data)
            else -> 200 to mapOf("code" to 200, "data" to reply.takeUnless { it == Unit })
        }
        val out = body as? ByteArray ?: gson.toJson(body).toByteArray(Charsets.UTF_8)
        val response = DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(status), Unpooled.wrappedBuffer(out))
        response.headers().set(HttpHeaderNames.CONTENT_TYPE, if (body is ByteArray) "application/octet-stream" else "application/json; charset=utf-8")
        response.headers().set(HttpHeaderNames.DATE, java.util.Date()) // the server time, as a web server tells it
        HttpUtil.setContentLength(response, out.size.toLong())
        HttpUtil.setKeepAlive(response, HttpUtil.isKeepAlive(request))
        val sent = ctx.writeAndFlush(response)
        if (!HttpUtil.isKeepAlive(request)) sent.addListener { ctx.close() }
    }

    /** The first file part of a multipart body: its file name and bytes. */
    private fun filePart(bytes: ByteArray, boundary: String): Pair<String, ByteArray>? {
        val text = String(bytes, Charsets.ISO_8859_1)
        return text.split("--" + boundary.trim('"')).firstNotNullOfOrNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@firstNotNullOfOrNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }
}
