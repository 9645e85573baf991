/*
 * A Direction carrying a source Uri and a destination Uri, both fixed at construction.
 */
package com.galnorix.vmp.local.media.ui.navigation.direction

import android.net.Uri

import com.galnorix.vmp.common.navigation.entity.Direction

internal class MoveFilesDirection(val from: Uri, val to: Uri) : Direction
