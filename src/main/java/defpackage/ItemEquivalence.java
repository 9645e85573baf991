/*
 * Decides whether an older item and a newer item count as the same.
 */
package defpackage;

public interface ItemEquivalence {
    boolean areEquivalent(@NonNull EquivalenceItem old, @NonNull EquivalenceItem recent);
}
