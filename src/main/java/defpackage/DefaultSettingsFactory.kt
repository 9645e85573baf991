package defpackage

object DefaultSettingsFactory {

    /**
     * Создаёт экземпляр с параметрами по умолчанию
     */
    @JvmStatic
    fun create(): ModuleComponentSource {
        // Every call returns a new provider; nothing is cached.
        return ModuleComponentProvider()
    }
}
