/*
 * The two night states that a Configuration's night bits are reduced to.
 */
package com.galnorix.vmp.common.system.uimode

enum class UiMode {
    NIGHT_YES,
    NIGHT_NO
}
