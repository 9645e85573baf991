/*
 * Reads system properties, returning null if a SecurityException blocks access, and reads the
 * processor count once, at object initialization.
 */
package defpackage

internal object SystemUtils {
    val availableProcessors = Runtime.getRuntime().availableProcessors()

    fun getSystemProperty(propertyName: String): String? {
        return try {
            System.getProperty(propertyName)
        } catch (exception: SecurityException) {
            null
        }
    }

    fun availableProcessorCount(): Int {
        return availableProcessors
    }
}
