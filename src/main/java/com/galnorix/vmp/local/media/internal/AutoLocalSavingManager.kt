package com.galnorix.vmp.local.media.internal

/**
 * Declares no members, so start() cannot be called through this type.
 */
interface AutoLocalSavingManager
