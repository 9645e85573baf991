/*
 * Sealed union of element kinds, in which each subclass wraps one typed value, and the entry point
 * for parsing, serializing and resolving templates for them. Parsing and serialization both go
 * through divJsonParser in the ParserRegistry singleton, and resolution goes through its
 * divTemplate, so this class holds no parsing logic of its own. getType and unwrap use exhaustive
 * when expressions, so a new subclass needs a branch in each or compilation fails.
 */
package defpackage

import org.json.JSONObject

public sealed class Div : JsonSerializable, TemplateResolver<DivDataContainer?> {

    public class Image constructor(public val value: DivImage) : Div()
    public class Gif constructor(public val value: DivGif) : Div()
    public class Text constructor(public val value: DivText) : Div()
    public class Separator constructor(public val value: DivSeparator) : Div()
    public class Container constructor(public val value: DivContainer) : Div()
    public class Grid constructor(public val value: DivGrid) : Div()
    public class Gallery constructor(public val value: DivGallery) : Div()
    public class Pager constructor(public val value: DivPager) : Div()
    public class Tabs constructor(public val value: DivTabs) : Div()
    public class State constructor(public val value: DivState) : Div()
    public class Custom constructor(public val value: DivCustom) : Div()
    public class Indicator constructor(public val value: DivIndicator) : Div()
    public class Slider constructor(public val value: DivSlider) : Div()
    public class Switch constructor(public val value: DivSwitch) : Div()
    public class Input constructor(public val value: DivInput) : Div()
    public class Select constructor(public val value: DivSelect) : Div()
    public class Video constructor(public val value: DivVideo) : Div()

    public companion object {

        /**
         * Function-typed factory for callers that take a parser lambda; it calls fromJson with
         * topLevel left at its default.
         */
        public val CREATOR: (ParsingEnvironment, JSONObject) -> Div = { env, it -> fromJson(env, json = it) }
        public fun fromJson(env: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject): Div {
            // Reads the shared parser from the registry on each call instead of caching it here.
            return ParserRegistry.getInstance().divJsonParser.value.parse(env, json)
        }
    }

    /**
     * Returns the lowercase type tag of the wrapped kind, so a Slider yields "slider".
     */
    public fun getType(): String {
        return when (this) {
            is Image -> "image"
            is Gif -> "gif"
            is Text -> "text"
            is Separator -> "separator"
            is Container -> "container"
            is Grid -> "grid"
            is Gallery -> "gallery"
            is Pager -> "pager"
            is Tabs -> "tabs"
            is State -> "state"
            is Custom -> "custom"
            is Indicator -> "indicator"
            is Slider -> "slider"
            is Switch -> "switch"
            is Input -> "input"
            is Select -> "select"
            is Video -> "video"
        }
    }

    /**
     * Returns the wrapped value typed as Any, so callers must cast it to the concrete Div type
     * they expect.
     */
    public fun unwrap(): Any {
        return when (this) {
            is Image -> value
            is Gif -> value
            is Text -> value
            is Separator -> value
            is Container -> value
            is Grid -> value
            is Gallery -> value
            is Pager -> value
            is Tabs -> value
            is State -> value
            is Custom -> value
            is Indicator -> value
            is Slider -> value
            is Switch -> value
            is Input -> value
            is Select -> value
            is Video -> value
        }
    }

    /**
     * Hands this element and the data object to the registry's template resolver, and the result
     * may be null.
     */
    public override fun resolve(env: ParsingEnvironment, data: JSONObject): DivDataContainer? {
        return ParserRegistry.getInstance().divTemplate.value.resolve(
            env,
            this,
            data
        )
    }

    /**
     * Serializes with the same parser that fromJson uses, passing the registry's shared serializer
     * context.
     */
    public override fun toJson(): JSONObject {
        return ParserRegistry.getInstance().divJsonParser.value.serialize(
            ParserRegistry.serializerContext(),
            this
        )
    }
}
