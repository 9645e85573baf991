/*
 * Declares the data module's outside dependencies, which is empty, along with an empty default
 * implementation.
 */
package com.galnorix.vmp.local.media.data.di

internal interface Dependencies {

    class Impl : Dependencies
}
