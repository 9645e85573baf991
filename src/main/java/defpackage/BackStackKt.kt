package defpackage

/**
 * Top fragment on the back stack.
 */
val FragmentManager.topBackStackFragment: Fragment?
    get() = if (backStackEntryCount == 0) null else findFragmentByTag(getBackStackEntryAt(backStackEntryCount - 1).getName())
