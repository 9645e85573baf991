/*
 * Abstract base for fragment violations that passes the fragment and an optional message straight
 * to FragmentViolation.
 */
package defpackage

abstract class FragmentError(fragment: Fragment, message: String?) : FragmentViolation(fragment, message)
