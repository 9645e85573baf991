/*
 * DI component exposing one AppInfo; createAppInfoComponent wraps the given instance in the
 * internal implementation, which keeps that same reference.
 */
package com.galnorix.vmp.common.appinfo.di

import com.galnorix.vmp.common.appinfo.api.AppInfo
import com.galnorix.vmp.common.di.component.DIComponent

interface AppInfoComponent : DIComponent {

    val appInfo: AppInfo
}

fun createAppInfoComponent(appInfo: AppInfo) : AppInfoComponent {
    return AppInfoComponentInternal(appInfo)
}
