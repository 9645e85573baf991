/*
 * Abstract and memberless; it contributes only its type to subclasses.
 */
package defpackage;

public abstract class StubBase {
}
