package com.galnorix.vmp.ui.internal.utils

import com.galnorix.vmp.common.config.data.main.AppVersionConfig

/** Возвращает true если [AppVersionConfig] является новее текущего */
internal fun AppVersionConfig.hasNewVersion(): Boolean {
    // todo: вынести в build logic в константы версию + заменить захардкожное число на [BuildConfig.VERSION_CODE]
    return 86 < this.versionCode
}
