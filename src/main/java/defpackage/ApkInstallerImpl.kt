/*
 * Installs an APK through the platform package installer. install first relaxes the file-URI
 * StrictMode check, then, inside runSuspend, installApk copies the file into a new full-install
 * session and commits it. The install result goes to InstallReceiver through a broadcast
 * PendingIntent. On any failure the session is abandoned, and the error is printed and rethrown to
 * the caller.
 */
package defpackage

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.StrictMode
import com.galnorix.vmp.main.app.update.utils.InstallReceiver
import java.io.File
import java.io.FileInputStream

/**
 * Реализация [ApkInstaller], использующая [android.content.pm.PackageInstaller].
 */
class ApkInstallerImpl(
    private val context: Context,
) : ApkInstaller {

    private val packageInstaller: PackageInstaller = context.packageManager.packageInstaller

    /**
     * Основной метод для установки APK.
     *
     * 1. Снимает ограничение StrictMode (FileUriExposure).
     * 2. Запускает установку в корутине; ошибки установки выводятся в лог и передаются вызывающему.
     */
    override suspend fun install(apkFile: File) {
        disableStrictMode()
        runSuspend {
            try {
                installApk(apkFile)
            } catch (e: Throwable) {
                e.printStackTrace()
                // Rethrowing after printing lets the caller of install see the failure instead of
                // a silent return.
                throw e
            }
        }
    }

    /**
     * Отключает проверку StrictMode на раскрытие file:// URI на Android N (API 24) и выше.
     */
    private fun disableStrictMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val clazz = StrictMode::class.java
                val method = clazz.getMethod("disableDeathOnFileUriExposure")
                method.invoke(null)
            } catch (e: Exception) {
                // Метод недоступен - оставляем ограничение как есть
            }
        }
    }

    private fun installApk(apkFile: File) {
        val installParams = PackageInstaller.SessionParams(
            PackageInstaller.SessionParams.MODE_FULL_INSTALL
        )
        val sessionId = packageInstaller.createSession(installParams)
        val session = packageInstaller.openSession(sessionId)

        try {
        // The write starts at offset 0 and declares the whole file length as the expected size of
        // the session entry.
        val outputStream = session.openWrite(apkFile.name + " install", 0, apkFile.length())
        val inputStream = FileInputStream(apkFile)

        inputStream.transfer(outputStream) { input, output ->
            input.copyTo(output)
            // fsync flushes the copied bytes to the session's storage before commit reads them.
            session.fsync(output)
        }

        val callback = Intent(context, InstallReceiver::class.java)

        // The session id doubles as the PendingIntent request code, so each session gets its own
        // PendingIntent rather than reusing an earlier one.
        session.commit(
            PendingIntent.getBroadcast(
                context,
                sessionId,
                callback,
                PendingIntentFlags.broadcastFlags(),
            ).intentSender,
        )
        } catch (e: Throwable) {
            // Abandoning drops the partly written session so it is not left pending, and the
            // original error still propagates.
            session.abandon()
            throw e
        } finally {
            session.close()
        }
    }
}
