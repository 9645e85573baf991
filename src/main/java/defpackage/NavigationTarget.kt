/*
 * Holds two Uri values, from and to, as a Component implementation.
 */
package defpackage

import android.net.Uri

class NavigationTarget(
    val from: Uri,
    val to: Uri,
) : Component
