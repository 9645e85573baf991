/*
 * Member-less final class; its deprecation makes compilers warn wherever it is used.
 */
package defpackage;

@Deprecated
public final class LegacyMarker {
}
