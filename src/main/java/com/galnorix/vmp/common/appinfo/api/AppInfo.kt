/*
 * Contract exposing the app's version name and numeric version code.
 */
package com.galnorix.vmp.common.appinfo.api

interface AppInfo {

    val versionName: String
    val versionCode: Int
}
