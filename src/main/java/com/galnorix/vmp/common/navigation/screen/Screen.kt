/*
 * Sealed marker for navigation targets; implementations must share this module and package.
 */
package com.galnorix.vmp.common.navigation.screen

sealed interface Screen
