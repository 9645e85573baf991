/*
 * Models a template field as one of four kinds, each tagged with a fixed type code from 0 to 3 and
 * an overridable flag.
 */
package defpackage

sealed class TemplateField<T>(val type: Int, val overridable: Boolean) {

    object NoValueField : TemplateField<Any>(0, false)

    object NoValueOverridableField : TemplateField<Any>(1, true)

    class ValueField<T>(overridable: Boolean, val value: T) : TemplateField<T>(2, overridable)

    class ReferenceField<T>(
        overridable: Boolean,
        val reference: String
    ) : TemplateField<T>(3, overridable)

    companion object {

        /**
         * Returns one of two shared singletons, cast unchecked to the caller's T because neither
         * one holds a value.
         */
        fun <T> nullField(overridable: Boolean): TemplateField<T> = when {
            overridable -> NoValueOverridableField
            else -> NoValueField
        } as TemplateField<T>
    }
}
