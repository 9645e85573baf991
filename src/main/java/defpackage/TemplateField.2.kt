/*
 * Rebuilds a nullable template field with a new overridable flag. Absent, undefined or null fields
 * become a default, Required and Optional fields keep their value, and any other kind throws.
 */
package defpackage

fun <T : Any> TemplateField<T>?.withOverridable(overridable: Boolean): TemplateField<T> {
    return when {
        this == null || this == TemplateField.Undefined || this == TemplateField.Null ->
            TemplateField.Default.create(overridable)

        this is TemplateField.Required<T> -> TemplateField.Required(overridable, value)

        this is TemplateField.Optional<T> -> TemplateField.Optional(overridable, value)

        else -> throw IllegalStateException("Unknown field type")
    }
}
