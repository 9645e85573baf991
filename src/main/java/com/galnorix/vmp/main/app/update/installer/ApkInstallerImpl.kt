/*
 * Installs a downloaded APK through a PackageInstaller session. installApk first calls
 * disableFileUriExposure, then on the IO context writes the file into a new full-install session.
 * It fsyncs the written bytes and commits the session with a broadcast PendingIntent aimed at
 * InstallReceiver, which gets the install outcome. If writing or committing fails, the session is
 * abandoned, the stack trace is printed and the error is rethrown to the caller. The session is
 * closed whether or not the install succeeded.
 */
package com.galnorix.vmp.main.app.update.installer

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.StrictMode
import com.galnorix.core.utils.coroutines.withIoContext
import com.galnorix.core.utils.file.useStreams
import com.galnorix.vmp.common.ui.utils.PendingIntentHelper
import com.galnorix.vmp.main.app.update.utils.InstallReceiver
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * Реализация установочника скачанных APK.
 */
internal class ApkInstallerImpl(
    private val context: Context
) : ApkInstaller {
    private val packageInstaller = context.packageManager.packageInstaller

    /** Устанавливает apk, если это возможно. */
    override suspend fun installApk(apkFile: File) {
        disableFileUriExposure()
        withIoContext {
            try {
                writeAndCommit(apkFile)
            } catch (e: Throwable) {
                e.printStackTrace()
                throw e
            }
        }
    }

    private fun writeAndCommit(file: File) {
        val params =
            PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        val sessionId = packageInstaller.createSession(params)
        val session = packageInstaller.openSession(sessionId)

        try {
            // The stream is named after the file, starts at offset 0 and declares the file's full
            // length up front.
            val outputStream = session.openWrite(
                "${file.name} install",
                0,
                file.length()
            )
            val inputStream = file.inputStream()
            useStreams(inputStream, outputStream) { inputStream, outputStream ->
                copyApkToSession(session, inputStream, outputStream)
            }

            val intent = Intent(context, InstallReceiver::class.java)
            // Using the session id as the request code gives each session its own PendingIntent,
            // so one install's broadcast does not replace another's.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                sessionId,
                intent,
                PendingIntentHelper.mutableFlags
            )
            session.commit(pendingIntent.intentSender)
        } catch (e: Throwable) {
            session.abandon()
            throw e
        } finally {
            session.close()
        }
    }

    private fun copyApkToSession(
        session: PackageInstaller.Session,
        from: InputStream,
        to: OutputStream
    ) {
        from.copyTo(to)
        // fsync forces the copied bytes to storage before the session is committed below.
        session.fsync(to)
    }

    private fun disableFileUriExposure() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The method is looked up and invoked reflectively as a static method, hence the
                // null receiver, and this only runs on Android N (API 24) and above.
                val method = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                method.invoke(null)
            } catch (e: Exception) {
                // Метод может быть недоступен, ошибка игнорируется.
            }
        }
    }
}
