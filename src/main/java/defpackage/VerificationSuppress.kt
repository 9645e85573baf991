/*
 * Empty internal class marked to silence the ClassVerificationFailure lint check.
 */
package defpackage

import android.annotation.SuppressLint

@SuppressLint("ClassVerificationFailure")
internal class VerificationSuppress
