/*
 * Builds a format from a configuration and module, and visits the module once during construction
 * unless it equals the default module.
 */
package defpackage

internal class FormatImpl(configuration: FormatConfiguration, module: FormatModule) :
    BaseFormat(configuration, module, null)
{
    init {
        visitModule()
    }

    fun visitModule() {
        // The default module needs no visiting
        if (module == ModuleDefaults.defaultModule()) {
            return
        }
        val visitor = ModuleVisitor(configuration.primaryOption, configuration.secondaryOption)
        module.accept(visitor)
    }
}
