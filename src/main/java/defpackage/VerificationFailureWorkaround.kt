/*
 * Declares an empty ExtensionApiBase subclass, restricted to library scope, with lint checks
 * suppressed for it.
 */
package defpackage

import android.annotation.SuppressLint
import androidx.annotation.RequiresExtension
import androidx.annotation.RestrictTo

@SuppressLint("NewApi", "ClassVerificationFailure")
@RequiresExtension(extension = 1000000, version = 4)
@RestrictTo(RestrictTo.Scope.LIBRARY)
class VerificationFailureWorkaround : ExtensionApiBase()
