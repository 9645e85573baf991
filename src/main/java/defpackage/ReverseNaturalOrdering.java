/*
 * Orders comparables in descending natural order by having the right operand compare itself to the
 * left. reverse gives back natural order, and min and max delegate to the natural ordering's max
 * and min. So min(1, 2) here is 2.
 */
package defpackage;

import java.io.Serializable;

@NonNullByDefault
@CrossCompatible(serializable = true)
final class ReverseNaturalOrdering extends SortOrder<Comparable<?>> implements Serializable {
  public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

  @Override
  public int compare(Comparable<?> left, Comparable<?> right) {
    Requirements.checkNotNull(left); // right null is caught later
    // Identical references return 0 without calling compareTo.
    if (left == right) {
      return 0;
    }

    @SuppressWarnings("unchecked") // only comparables are compared here
    Comparable<Object> rightCast = (Comparable<Object>) right;
    // A null right operand fails here on the compareTo call.
    return rightCast.compareTo(left);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <S extends Comparable<?>> SortOrder<S> reverse() {
    return (SortOrder<S>) SortOrder.natural();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <S extends Comparable<?>> S min(S a, S b) {
    // Swapping keeps ties and null handling the same as the natural ordering's own max.
    return NaturalSortOrder.INSTANCE.max(a, b);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <S extends Comparable<?>> S max(S a, S b) {
    return NaturalSortOrder.INSTANCE.min(a, b);
  }

  @Override
  public String toString() {
    return "Ordering.natural().reverse()";
  }

  public ReverseNaturalOrdering() {}
}
