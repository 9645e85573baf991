/*
 * Holds one Bundle; reading it before assignment throws UninitializedPropertyAccessException.
 */
package defpackage

import android.os.Bundle

class BundleHolder {
    lateinit var bundle: Bundle
}
