package defpackage

import java.io.File

/**
 * Установщик APK-файлов.
 */
interface ApkInstaller {
    /**
     * Запускает установку переданного APK [apkFile].
     *
     * @param apkFile Файл с APK, который требуется установить.
     */
    suspend fun install(apkFile: File)
}
