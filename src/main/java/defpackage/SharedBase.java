/*
 * Empty abstract base class with no members or behavior of its own.
 */
package defpackage;

public abstract class SharedBase {
}
