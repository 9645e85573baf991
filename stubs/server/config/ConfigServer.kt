// Stand-in for the app's config host (api.config-host.example): serves the configs it holds by name, as config.php does.
package server.config

import java.util.concurrent.ConcurrentHashMap
import server.gateway.Gateway
import server.gateway.Gateway.Request
import server.gateway.Gateway.Response

object ConfigServer {

    const val HOST = "api.config-host.example"

    /** Config texts by name (main_config, ...); put by the run or a test. */
    val configs = ConcurrentHashMap<String, String>()

    /** Names asked for, in order. */
    val requests = java.util.Collections.synchronizedList(mutableListOf<String>())

    @Volatile private var started = false

    @Synchronized
    fun start(): ConfigServer {
        if (!started) {
            Gateway.register(HOST, ::handle)
            started = true
        }
        return this
    }

    fun handle(request: Request): Response {
        if (request.method != "GET" || request.path != "/api/main/config/config.php") {
            return Response.json(404, """{"error":"no method ${request.path}"}""")
        }
        val name = request.param("configName")
        requests += name
        val config = configs[name] ?: return Response.json(404, """{"error":"no config $name"}""")
        return Response.json(200, config)
    }
}
