/*
 * Holds either a Slide or an Overlap template. Callers tell the variants apart by checking name or
 * content. Parsing, resolving and JSON output are all delegated to parser objects from
 * ParserRegistry, so this type holds no parsing logic itself.
 */
package defpackage

import org.json.JSONObject

sealed class SlideOrOverlap : JsonSerializable, TemplateResolver<BrushTemplate> {
    class Slide(val value: SlideTemplate) : SlideOrOverlap()
    class Overlap(val value: OverlapTemplate) : SlideOrOverlap()

    /**
     * Gives a fixed lowercase tag per variant, such as "slide" for Slide.
     */
    val name: String
        get() =
            when (this) {
                is SlideOrOverlap.Slide -> "slide"
                is SlideOrOverlap.Overlap -> "overlap"
            }

    override fun resolve(env: LegacyParsingContext, data: JSONObject): BrushTemplate {
        return ParserRegistry.parserSet().slideOrOverlapResolver.value.resolve(env, this, data)
    }

    /**
     * Returns the wrapped template, typed as Any? because the two variants hold unrelated types.
     */
    val content: Any?
        get() =
            when (this) {
                is SlideOrOverlap.Slide -> value
                is SlideOrOverlap.Overlap -> value
            }

    override fun toJson(): JSONObject {
        return ParserRegistry.parserSet()
            .slideOrOverlapParser.value
            .toJson(ParserRegistry.env(), this)
    }

    companion object {
        val CREATOR: (LegacyParsingContext, JSONObject) -> SlideOrOverlap =
            {
                env: LegacyParsingContext ,
                it: JSONObject  ->
                create(env, json = it)}

        /**
         * The topLevel argument is accepted but not used; only env and json reach the parser.
         */
        fun create(env: LegacyParsingContext, topLevel: Boolean = false, json: JSONObject): SlideOrOverlap {
            return ParserRegistry.parserSet().slideOrOverlapParser.value.resolve(env, json)
        }
    }
}
