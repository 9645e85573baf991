/*
 * Implements fgi by forwarding both properties to a SerializationModule, which is by default built
 * from default ServiceProvider4 dependencies.
 */
package defpackage

internal class SleepTimerComponent(
    dependencies: ServiceProvider4 = ServiceProvider4.Default(),
    private val module: SerializationModule = SerializationModule.Default(dependencies),
) : fgi {
    override val sleepTimerMachine: StateListener3
        get() = module.beden()

    override val checkNotesNavigator: eji
        get() = module.beteem()
}
