/*
 * Wraps a factory from a direction of type T to a Screen; createScreen invokes it.
 */
package com.galnorix.vmp.common.navigation.matcher

import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.screen.Screen

internal class DataScreenAdapter<T : Direction>(
    val screen: (T) -> Screen
) : BaseScreenAdapter {

    fun createScreen(t: T): Screen = screen(t)

}
