/*
 * Receives PackageInstaller session results and relays them as a broadcast to this app, with
 * status 0 for success and 1 when the user must confirm. In the pending case it also starts the
 * confirmation activity the installer supplies. Any other status is ignored.
 */
package com.galnorix.vmp.utils;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

// Used for installing apk through PackageInstaller
public class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing status extra yields -999, which matches no case, so nothing is broadcast.
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -999);
        switch (status) {
            case PackageInstaller.STATUS_SUCCESS:
                sendInstallationStatus(context, intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1), 0,
                        intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME));
                break;
            case PackageInstaller.STATUS_PENDING_USER_ACTION:
                sendInstallationStatus(context, intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1), 1,
                        intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME));
                Intent newIntent = (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (newIntent == null) {
                    break;
                }
                ComponentName target = newIntent.resolveActivity(context.getPackageManager());
                // An intent that resolves into this app's own package is not started; an
                // unresolvable one still goes on to startActivity.
                if (target != null && context.getPackageName().equals(target.getPackageName())) {
                    break;
                }
                // Stripping the URI grant flags keeps the launched activity from receiving URI
                // permissions held by this app.
                newIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                // The receiver's context is not an Activity, so starting an activity from it
                // requires a new task.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(newIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public final void sendInstallationStatus(Context context, int sessionId, int status, String packageName) {
        Intent resultIntent = new Intent("com.galnorix.vmp.action.INSTALLATION_STATUS_NOTIFICATION");
        // Restricting the broadcast to this app's package keeps other apps from receiving it.
        resultIntent.setPackage(context.getPackageName());
        resultIntent.putExtra("com.galnorix.vmp.extra.INSTALLATION_STATUS", status);
        resultIntent.putExtra("com.galnorix.vmp.extra.SESSION_ID", sessionId);
        // When the package name is null the extra is left out, so listeners must handle its
        // absence.
        if (packageName != null) {
            resultIntent.putExtra("com.galnorix.vmp.extra.PACKAGE_NAME", packageName);
        }
        context.sendBroadcast(resultIntent);
    }
}
