/*
 * Abstract class with no fields or methods; subclasses receive nothing from it.
 */
package defpackage;

public abstract class RootBase {
}
