// Replacement backend: a stand-in for the app's real server, which can't be had.
// A small HTTP server (JDK com.sun.net.httpserver + Gson) on 127.0.0.1 that answers the app's
// Retrofit calls from real state. The app keeps each call's path and query and sends it here;
// handlers are found by the path's last segment (the endpoint name) and, for shared URLs, the
// JSON `action`. The URL registry hands out URLs on this server, so stored URLs lead here too.
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** A call as it arrived, kept so a test can see what the app sent. */
class LoggedRequest(val method: String, val path: String, val query: String?, val action: String?, val body: String) {
    val name: String get() = path.trimEnd('/').substringAfterLast('/')
    override fun toString() = "$method $path ${action ?: ""} $body"
}

class ReplacementServer(port: Int = 0) {
    val state = ServerState()
    val router = Router()

    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
    private var executor: ExecutorService? = null
    private val log = ArrayList<LoggedRequest>()

    /** The bound port (chosen by the system when 0 was given). */
    val port: Int get() = http.address.port

    /** "http://127.0.0.1:<port>", without a trailing slash. */
    val baseUrl: String get() = "http://127.0.0.1:$port"

    /** The SMS and e-mails the app had sent. */
    val outbox: Outbox get() = state.outbox

    /** Every call received, oldest first. */
    val requests: List<LoggedRequest> get() = synchronized(log) { ArrayList(log) }

    /** The calls made to one endpoint name (last path segment), oldest first. */
    fun requestsTo(name: String): List<LoggedRequest> = requests.filter { it.name == name }

    /** The URL of an endpoint on this server. */
    fun urlFor(name: String): String = "$baseUrl/$name"

    init {
        registerHomeRoutes(this)
        registerRegistryRoutes(this)
        registerAccountRoutes(this)
        registerStoreRoutes(this)
        registerSavedRoutes(this)
        registerOrderRoutes(this)
        registerOrderViewRoutes(this)
        registerNotificationRoutes(this)
        http.createContext("/") { exchange -> handle(exchange) }
    }

    fun start(): ReplacementServer {
        executor = Executors.newCachedThreadPool { r -> Thread(r, "replacement-server").apply { isDaemon = true } }
        http.executor = executor
        http.start()
        return this
    }

    fun stop() {
        http.stop(0)
        executor?.shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val req = Request(
                exchange.requestMethod,
                exchange.requestURI.rawPath ?: "/",
                exchange.requestURI.rawQuery,
                exchange.requestHeaders.getFirst("Content-Type") ?: "",
                exchange.requestBody.readBytes()
            )
            synchronized(log) {
                log.add(LoggedRequest(req.method, req.path, req.query, req.action,
                    if (req.contentType.startsWith("multipart/")) req.parts.joinToString { it.name + (it.fileName?.let { f -> "=<file $f>" } ?: "=" + it.text) } else req.bodyText))
            }
            val handler = router.find(req)
            if (handler == null) Reply.notFound(req.path) else synchronized(state) { handler(req) }
        } catch (e: Exception) {
            Reply.json(linkedMapOf("responseMessage" to "Server error: $e"), 500)
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        exchange.responseBody.use { it.write(reply.bytes) }
    }
}

/** Starts the server on the port given as the first argument (0 or none: any free port) and prints the port. */
fun main(args: Array<String>) {
    val server = ReplacementServer(args.firstOrNull()?.toIntOrNull() ?: 0)
    server.start()
    println(server.port)
    System.out.flush()
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
