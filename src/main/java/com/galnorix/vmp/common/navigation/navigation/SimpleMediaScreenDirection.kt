package com.galnorix.vmp.common.navigation.navigation

import com.galnorix.vmp.common.navigation.entity.Direction

/**
 * Not a data class, so equality is by reference.
 */
class SimpleMediaScreenDirection(
    val title: String,
    val artistName: String,
    val coverUrl: String?,
    val mediaUrl: String?,
) : Direction
