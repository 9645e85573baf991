/*
 * Sealed root for screen adapters; findScreen builds screens only from DataScreenAdapter.
 */
package com.galnorix.vmp.common.navigation.matcher

sealed interface BaseScreenAdapter
