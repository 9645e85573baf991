/*
 * Base field whose text form shows the field's name and default value.
 */
package defpackage

abstract class BaseField<Target: Any, Type: Any?>: FieldDefinition<Target, Type> {
    public override fun toString(): String = "The field ${this.getName()} (default value is ${this.defaultValue()})"
}
