/*
 * Empty dependency contract, and Impl is the default object supplying nothing.
 */
package com.galnorix.vmp.common.serialization.di

internal interface JsonComponentDependencies {
    object Impl : JsonComponentDependencies
}
