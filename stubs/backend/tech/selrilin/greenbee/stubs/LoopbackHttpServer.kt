// Stand-in for the web front of the app's backend: a minimal HTTP/1.1 server on a 127.0.0.1 port,
// which BackendServer answers through. It exists because the JDK's com.sun.net.httpserver writes a
// fixed reason phrase for each status code, while the app reads the phrase (Retrofit's
// response.message(), e.g. "already booked"); this one writes the phrase it is given. It takes one
// request per connection (Content-Length bodies, as OkHttp sends them) and closes it after the reply.
package tech.selrilin.greenbee.stubs

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.net.URLDecoder
import java.util.concurrent.Executors
import kotlin.concurrent.thread

class LoopbackHttpServer(private val handle: (Request) -> Response) {

    /** path is decoded and starts with "/"; header names are lower case. */
    class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String
    )

    /** reason is sent as the status line's reason phrase; body is sent as JSON. */
    class Response(val code: Int, val reason: String, val body: String)

    private var serverSocket: ServerSocket? = null
    private val pool = Executors.newCachedThreadPool { Thread(it, "backend-stand-in").apply { isDaemon = true } }

    /** Binds 127.0.0.1:port (0 picks a free port) and returns the port. */
    fun start(port: Int): Int {
        val server = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
        serverSocket = server
        thread(isDaemon = true, name = "backend-stand-in-accept") {
            while (true) {
                val client = try {
                    server.accept()
                } catch (e: IOException) {
                    break
                }
                pool.execute { serve(client) }
            }
        }
        return server.localPort
    }

    fun stop() {
        serverSocket?.close()
        pool.shutdownNow()
    }

    private fun serve(client: Socket) {
        try {
            client.use { socket ->
                val input = socket.getInputStream().buffered()
                val requestLine = readLine(input)?.split(' ') ?: return
                if (requestLine.size < 2) return
                val headers = HashMap<String, String>()
                while (true) {
                    val line = readLine(input) ?: return
                    if (line.isEmpty()) break
                    val colon = line.indexOf(':')
                    if (colon > 0) headers[line.substring(0, colon).trim().lowercase()] = line.substring(colon + 1).trim()
                }
                val length = headers["content-length"]?.toIntOrNull() ?: 0
                val body = String(input.readNBytes(length), Charsets.UTF_8)
                val uri = URI(requestLine[1])
                val query = (uri.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
                    val pair = it.split('=', limit = 2)
                    decode(pair[0]) to decode(pair.getOrElse(1) { "" })
                }
                val response = handle(Request(requestLine[0], uri.path, query, headers, body))
                val bytes = response.body.toByteArray(Charsets.UTF_8)
                val head = "HTTP/1.1 ${response.code} ${response.reason}\r\n" +
                    "Content-Type: application/json; charset=utf-8\r\n" +
                    "Content-Length: ${bytes.size}\r\n" +
                    "Connection: close\r\n\r\n"
                val output = socket.getOutputStream()
                output.write(head.toByteArray(Charsets.UTF_8))
                output.write(bytes)
                output.flush()
            }
        } catch (e: Exception) {
            // The client went away or sent something that is not HTTP: nothing to answer.
        }
    }

    private fun decode(text: String) = URLDecoder.decode(text, Charsets.UTF_8)

    /** One header line without its CRLF, or null at the end of the stream. */
    private fun readLine(input: InputStream): String? {
        val bytes = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b == -1) return if (bytes.size() == 0) null else bytes.toString(Charsets.ISO_8859_1)
            if (b == '\n'.code) return bytes.toString(Charsets.ISO_8859_1).removeSuffix("\r")
            bytes.write(b)
        }
    }
}
