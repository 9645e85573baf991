package defpackage

/**
 * [HttpLogger] that writes to the console stdout.
 */
internal class ConsoleHttpLogger : HttpLogger {
    override fun log(message: String) {
        // Every line gets a fixed prefix so client output stands apart in stdout.
        println("HttpClient: $message")
    }
}
