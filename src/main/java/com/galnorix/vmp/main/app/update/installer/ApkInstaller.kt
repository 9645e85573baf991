package com.galnorix.vmp.main.app.update.installer

import java.io.File

/**
 * Установочник скачанных APK.
 */
public interface ApkInstaller {

    /** Устанавливает apk, если это возможно. */
    public suspend fun installApk(apkFile: File)
}
