/*
 * Registers a screen provider and an app-init action. When the application initializes, that
 * action runs startManager, which gathers dependencies from the registries and starts an
 * AutoLocalSavingManagerImpl.
 */
package defpackage

import android.app.Application

@ServiceImpl(TemplateTask::class)
class AutoLocalSavingInitializer : TemplateTask() {
	override fun execute() {
		ScreenProviderCollector.register(
			screenProvider = {
				ScreenAdapter.providers()
			})

		AppInitRegistry.register(AppInitAction("AutoLocalSavingManger") { _: Application ->
			startManager()
		})
	}

	/**
	 * Each call builds and starts a new manager instance, so calling it twice makes two managers.
	 */
	fun startManager() {
		val provider = ServiceRegistry.provider
		val dataStore = provider.get().dataStore()
		val fileManager = provider.get().fileManager()
		val config = DefaultConfigFactory.provider.get().config()
		val recordManager = provider.get().recordManager()
		AutoLocalSavingManagerImpl(
			dataStore,
			fileManager,
			recordManager,
			config,
			).start()
	}
}
