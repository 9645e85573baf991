package defpackage

/** Registers [defaultSettings] with the collector when enabled. */
@TaskBinding(TemplateTask::class)
class DefaultSettingsInitializer : TemplateTask() {
  /**
   * Passes a function reference, so defaultSettings is not invoked here.
   */
  override fun enable() {
    ScreenProviderCollector.collector.register(::defaultSettings)
  }
}
