/*
 * Supplies the cache module's outside inputs, the SQL driver factory and the Json instance.
 * Default getters read the global component holders each time they are accessed, and Impl
 * overrides neither.
 */
package com.galnorix.vmp.common.cache.impl.di

import com.galnorix.vmp.common.database.di.CommonDatabaseComponentHolder
import com.galnorix.vmp.common.database.factory.SQLDriverFactory
import com.galnorix.vmp.common.serialization.di.JsonComponentHolder
import kotlinx.serialization.json.Json

interface Dependencies {

	public val sqlDriverFactory: SQLDriverFactory
		get() = CommonDatabaseComponentHolder.component.driverFactory

	public val json: Json
		get() = JsonComponentHolder.component.getJson()

	class Impl(): Dependencies
}
