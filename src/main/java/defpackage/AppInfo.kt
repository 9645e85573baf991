/*
 * Declares the app name, debug flag and version code that an implementation reports.
 */
package defpackage

interface AppInfo {
    fun appName(): String
    fun isDebug(): Boolean
    fun versionCode(): Int
}
