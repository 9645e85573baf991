/*
 * Config entry built on an accessor; the name defaults to the accessor's name, and the default
 * value and filter default to null.
 */
package defpackage

class ConfigProperty<Target, Type>(
    override val accessor: PropertyAccessor<Target, Type>,
    override val name: String = accessor.name,
    override val defaultValue: Type? = null,
    override val sign: TargetFilter<Target>? = null
) : ConfigEntry<Target, Type>()
