/*
 * DI component contract that exposes a kotlinx.serialization Json instance.
 */
package com.galnorix.vmp.common.serialization.di

import com.galnorix.vmp.common.di.component.DIComponent
import kotlinx.serialization.json.Json

interface JsonComponent : DIComponent {
    fun getJson(): Json
}
