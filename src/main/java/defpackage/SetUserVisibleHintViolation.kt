package defpackage

/**
 * Violation raised when the user visible hint is set on a fragment.
 */
class SetUserVisibleHintViolation(fragment: Fragment, val isVisibleToUser: Boolean) :
    Violation(fragment, "Attempting to set user visible hint to $isVisibleToUser for fragment $fragment")
