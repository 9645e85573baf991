/*
 * Holds a global switch that starts enabled; every assignment first runs ThreadChecker.check().
 */
package defpackage

object ToggleFlag {

    var enabled: Boolean = true
        @BinaryCompatibleApi
        set(value) {
            ThreadChecker.check()
            field = value
        }

}
