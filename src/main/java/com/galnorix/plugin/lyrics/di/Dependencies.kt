/*
 * Declares the empty dependency contract that the lyrics module delegates to.
 */
package com.galnorix.plugin.lyrics.di

internal sealed interface Dependencies {

    class Impl : Dependencies
}
