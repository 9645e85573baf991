/*
 * Defines the FragmentViolation reported when a fragment's target fragment is read.
 */
package defpackage

internal class TargetFragmentException(
    fragment: Fragment
) : FragmentViolation(
    fragment,
    "Attempting to get target fragment from fragment $fragment"
)
