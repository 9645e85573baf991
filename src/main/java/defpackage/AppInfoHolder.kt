/*
 * Exposes an AppInfo through a type that also extends Component3.
 */
package defpackage

interface AppInfoHolder : Component3 {

    val appInfo: AppInfo
}
