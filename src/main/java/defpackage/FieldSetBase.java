/*
 * Empty abstract base type with no members; subclasses supply all behaviour.
 */
package defpackage;

public abstract class FieldSetBase {
}
