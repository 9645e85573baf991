/*
 * Turns a two-argument intent factory into a function from Direction to Screen; the Context is
 * supplied later, when the activity screen builds its intent.
 */
package com.galnorix.vmp.common.navigation.utils

import android.content.Context
import android.content.Intent
import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.activityScreen

fun activityDataScreenAdapter(intentFactory: (Context, Direction) -> Intent): (Direction) -> Screen =
    { direction ->
        activityScreen { context ->
            intentFactory(context, direction)
        }
    }
