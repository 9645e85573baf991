/*
 * Sealed wrapper holding either a solid color template or a cloud background, tagged by a type
 * string. Parsing, serializing and resolving to a BackgroundSpec are all delegated to providers
 * obtained from DivParserComponent.
 */
package defpackage

import org.json.JSONObject

public sealed class SolidOrCloudItem : JSONSerializable, JSONTemplateResolver<BackgroundSpec> {
    public class Solid public constructor(
        public val value: ColorTemplate
    ) : SolidOrCloudItem()

    public class Cloud public constructor(
        public val value: CloudBackground
    ) : SolidOrCloudItem()

    public val type: String
        get() = when (this) {
            is Solid -> "solid"
            is Cloud -> "cloud"
        }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): BackgroundSpec = DivParserComponent.instance().resolverProvider().value.resolve(env, this, data)

    /**
     * Returns the wrapped value untyped, as a ColorTemplate or a CloudBackground.
     */
    public fun currentValue(): Any = when (this) {
        is Cloud -> value
        is Solid -> value
    }

    override fun toJson(): JSONObject = DivParserComponent.instance().serializerProvider().value.serialize(DivParserComponent.context(), this)

    public companion object {
        // CREATOR forwards to parse with topLevel left at false, and parse does not use topLevel.
        public val CREATOR: Function2<ParsingEnvironment, JSONObject, SolidOrCloudItem> =
            { env, json -> parse(env, json = json) }

        public fun parse(
            env: ParsingEnvironment,
            topLevel: Boolean = false,
            json: JSONObject
        ): SolidOrCloudItem = DivParserComponent.instance().serializerProvider().value.parse(env, json)
    }
}
