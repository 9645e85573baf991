/*
 * Implements JsonComponent by delegating every call to a module, defaulting to
 * JsonComponentModule.Impl.
 */
package com.galnorix.vmp.common.serialization.di

internal class JsonComponentInternal(
    dependencies: JsonComponentDependencies = JsonComponentDependencies.Impl,
    module: JsonComponentModule = JsonComponentModule.Impl(dependencies)
) : JsonComponent by module
