package imcloud

/**
 * Stand-in for the Tencent IM cloud, the host the IM SDK (TIMManager) talks to, which can't run
 * here. It keeps each user's one-to-one conversations in memory: a text sent to a user lands in
 * the sender's and the receiver's conversation and is handed to the receiver's listener while the
 * receiver is logged in. The stand-in backend drives it through [send] like any other user.
 */
object ImCloud {
    class Message(val from: String, val to: String, val text: String) {
        var read = false
    }

    fun interface Listener {
        fun onNewMessage(message: Message)
    }

    private val online = HashMap<String, Listener>()
    private val conversations = HashMap<String, LinkedHashMap<String, MutableList<Message>>>()

    @Synchronized
    fun login(userId: String, listener: Listener) {
        online[userId] = listener
    }

    @Synchronized
    fun logout(userId: String) {
        online.remove(userId)
    }

    /** Drops every conversation (a fresh cloud for the stand-in backend's reset); who is online stays. */
    @Synchronized
    fun clear() = conversations.clear()

    /** Stores the text in both conversations, then delivers it to the receiver if logged in. */
    fun send(from: String, to: String, text: String): Message {
        val message = Message(from, to, text)
        val receiver = synchronized(this) {
            conversation(from, to).add(message)
            if (to != from) conversation(to, from).add(message)
            online[to]
        }
        receiver?.onNewMessage(message)
        return message
    }

    /** The messages between [userId] and [peer], oldest first. */
    @Synchronized
    fun messages(userId: String, peer: String): List<Message> = conversation(userId, peer).toList()

    /** Marks what [peer] sent to [userId] as read; returns how many were unread. */
    @Synchronized
    fun markRead(userId: String, peer: String): Int {
        val unread = conversation(userId, peer).filter { it.from == peer && !it.read }
        unread.forEach { it.read = true }
        return unread.size
    }

    private fun conversation(userId: String, peer: String) =
        conversations.getOrPut(userId) { LinkedHashMap() }.getOrPut(peer) { mutableListOf() }
}
