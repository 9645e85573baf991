/*
 * Handles the status broadcasts PackageInstaller sends for an install session and turns them into
 * this app's own status broadcast. On a pending-user-action status it reports code 1 and then
 * starts the confirmation activity carried in the intent. On success it reports code 0. Any other
 * status, including a missing one read as -999, is ignored.
 */
package com.galnorix.vmp.main.app.update.utils;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

public class InstallReceiver extends BroadcastReceiver {
    /**
     * Broadcasts the status under app-defined action and extra keys. The package name is added
     * only when the source intent carried one, and sessionId arrives as -1 when the source had
     * none.
     */
    public final void sendStatus(Context context, int sessionId, int status, String packageName){
        Intent statusIntent = new Intent("com.galnorix.vmp.action.INSTALLATION_STATUS_NOTIFICATION");
        statusIntent.putExtra("com.galnorix.vmp.extra.INSTALLATION_STATUS", status);
        statusIntent.putExtra("com.galnorix.vmp.extra.SESSION_ID", sessionId);
        if (packageName != null) {
            statusIntent.putExtra("com.galnorix.vmp.extra.PACKAGE_NAME", packageName);
        }
        context.sendBroadcast(statusIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -999);
        switch (status) {
            case PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                sendStatus(context, intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1), 1, intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME));
                // The confirmation activity to show is carried in EXTRA_INTENT; without it there
                // is nothing to launch.
                Intent pendingIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (pendingIntent == null) {
                    return;
                }
                ComponentName target = pendingIntent.resolveActivity(context.getPackageManager());
                // Stops when nothing resolves, or when the intent resolves to this app itself, so
                // only another package's activity is started.
                if (target == null || context.getPackageName().equals(target.getPackageName())) {
                    return;
                }
                pendingIntent.setComponent(target);
                // Strips every URI grant flag, so launching this intent passes no URI access to
                // the target.
                pendingIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                // A receiver's context is not an activity, so starting an activity from it needs a
                // new task.
                pendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // startActivity can throw, for example when no activity is found. The error is
                // only printed, and the status 1 broadcast has already gone out.
                try {
                    context.startActivity(pendingIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case PackageInstaller.STATUS_SUCCESS -> {
                sendStatus(context, intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1), 0, intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME));
            }
        }
    }
}
