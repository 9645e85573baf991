/*
 * Opt-in marker. Code that uses a declaration annotated with it, without opting in, gets a
 * compiler warning rather than an error, along with the builder-style suggestion below.
 */
package defpackage

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING,
    message = "Using format strings is discouraged." +
    " If the format string is a constant, the corresponding builder-style Kotlin code can be" +
    " obtained by calling `DateTimeFormat.formatAsKotlinBuilderDsl` on the resulting format."
)
annotation class DeprecatedFormatString
