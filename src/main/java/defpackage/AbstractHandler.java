/*
 * Abstract class with an empty body, usable only as a parent type.
 */
package defpackage;

public abstract class AbstractHandler {
}
