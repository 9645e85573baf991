/*
 * Holds the given AppInfo as its appInfo property and adds no behaviour.
 */
package defpackage

internal class AppInfoHolderImpl(override val appInfo: AppInfo) : AppInfoHolder
