/*
 * Holds one process-wide Navigator; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.galnorix.vmp.common.navigation.navigator

object NavigatorProvider {
    lateinit var navigator: Navigator
}
