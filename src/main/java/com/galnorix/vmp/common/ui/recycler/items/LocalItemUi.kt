/*
 * Implemented by ItemTrackUi, whose isLocal flag is one of the fields hasSameData compares.
 */
package com.galnorix.vmp.common.ui.recycler.items

interface LocalItemUi : Cloneable {
    fun withLocal(isLocal: Boolean): LocalItemUi
}
