/*
 * A deprecated interface that only extends LegacyLoggingContext and adds no members of its own.
 */
package defpackage

@Deprecated(
    message = "Use ParsingContext instead.",
    replaceWith = ReplaceWith(
        expression = "ParsingContext",
        imports = ["com.yandex.div.serialization.ParsingContext"]
    )
)
public interface LegacyParsingContext : LegacyLoggingContext
