/*
 * Permission helpers: isRequested checks whether the app's own package declares a permission, and
 * isGranted checks whether it is currently granted.
 */
package defpackage

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {

    // 此类型的权限是否有申请
    fun isRequested(context: Context, permission: String): Boolean {
        val permissionInfo = context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_PERMISSIONS
        )
        // requestedPermissions is null when the package declares no permissions, so the method
        // returns false.
        val permissions = permissionInfo.requestedPermissions
        if (permissions != null) {
            // Each declared name is compared by exact, case-sensitive string equality.
            for (p in permissions) {
                if (p == permission) {
                    return true
                }
            }
        }

        return false
    }

    // 此权限是否已授予
    fun isGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
