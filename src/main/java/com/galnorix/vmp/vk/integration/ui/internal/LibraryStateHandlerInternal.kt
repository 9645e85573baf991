/*
 * Empty interface implemented by the library-state handler that updates playlist tracks.
 */
package com.galnorix.vmp.vk.integration.ui.internal

interface LibraryStateHandlerInternal {
}
