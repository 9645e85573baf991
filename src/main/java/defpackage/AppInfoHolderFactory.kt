/*
 * Builds an AppInfoHolder by wrapping the given AppInfo in AppInfoHolderImpl.
 */
package defpackage

fun createAppInfoHolder(appInfo: AppInfo): AppInfoHolder = AppInfoHolderImpl(appInfo)
