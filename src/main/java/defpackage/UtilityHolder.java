/*
 * Final class with no members; it can be instantiated but holds nothing.
 */
package defpackage;

public final class UtilityHolder {
}
