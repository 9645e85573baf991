/*
 * Marker interface with no members, so its implementation works entirely through its constructor.
 */
package com.galnorix.vmp.local.media.ui.internal

interface LocalMediaStorageDefaultHandler
