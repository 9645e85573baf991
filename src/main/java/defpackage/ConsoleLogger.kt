package defpackage

class ConsoleLogger : HttpLogger {

    // Messages are discarded
    override fun log(message: String) {
    }
}
