/*
 * Dependencies of the internal UI component; it declares none, and Impl adds none.
 */
package com.galnorix.vmp.local.media.ui.di

internal interface LocalMediaUiInternalDependencies {
    class Impl : LocalMediaUiInternalDependencies
}
