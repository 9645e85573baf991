/*
 * Internal AppInfoComponent that returns the AppInfo passed to its constructor.
 */
package com.galnorix.vmp.common.appinfo.di

import com.galnorix.vmp.common.appinfo.api.AppInfo

internal class AppInfoComponentInternal(
    override val appInfo: AppInfo
) : AppInfoComponent
