/*
 * Holds one DefaultService instance, also reachable through a static getter.
 */
package defpackage

object ServiceHolder {
    @JvmStatic
    val service: ServiceInterface = DefaultService()
}
