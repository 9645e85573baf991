/*
 * Final class with no members, so it offers nothing to call.
 */
package defpackage;

public final class Utils {}
