/*
 * Empty class carrying a lint suppression for ClassVerificationFailure.
 */
package defpackage

import android.annotation.SuppressLint

@SuppressLint(value = ["ClassVerificationFailure"])
class ClassVerificationSuppress
