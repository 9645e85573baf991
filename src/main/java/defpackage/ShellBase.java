/*
 * Empty abstract class, usable only as a supertype.
 */
package defpackage;

public abstract class ShellBase {
}
