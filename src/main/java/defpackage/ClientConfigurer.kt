/*
 * Builds a Json by running builderAction on a JsonBuilder seeded from an existing Json.
 */
package defpackage

public fun configure(from: Json = Json.Default, builderAction: JsonBuilder.() -> Unit): Json {
    val configurer = JsonBuilder(from)
    builderAction(configurer)
    val configuration = configurer.build()
    return DefaultFieldDirective(configuration, configurer.serializersModule)
}
