/*
 * Declares an empty internal object in this package.
 */
package com.galnorix.plugin.lyrics.network.musixmatch.utils

internal object MusixMatchNetworkUtils
