/*
 * FragmentError whose message names the fragment being set to retain instance.
 */
package defpackage

class RetainInstanceException(fragment: ScreenFragment) :
        FragmentError(fragment, "Attempting to set retain instance for fragment $fragment")
