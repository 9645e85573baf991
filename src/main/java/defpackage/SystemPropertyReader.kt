package defpackage

internal fun read(name: String, default: Int): Int {
    val property = try {
        /*
         * Protect from SecurityException when access to system properties is forbidden.
         */
        System.getProperty("io.ktor.utils.io.$name")
    } catch (cause: SecurityException) {
        null
    }

    // Missing, forbidden or non-numeric values such as "12a" fall back to default.
    return property?.toIntOrNull() ?: default
}
