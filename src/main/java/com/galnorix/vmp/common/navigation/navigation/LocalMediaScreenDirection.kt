package com.galnorix.vmp.common.navigation.navigation

import com.galnorix.vmp.common.navigation.entity.Direction

/**
 * An object, so it carries no arguments.
 */
object LocalMediaScreenDirection : Direction
