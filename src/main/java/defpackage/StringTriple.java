package defpackage;

/** A holder of three strings: first, second and a third. */
public final class StringTriple {

  public final String first;
  public final String second;
  public final String third;

  public StringTriple(String first, String second, String third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /**
   * Equality needs exactly this class, which also rejects null, and then all three fields must
   * match.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o != null && StringTriple.class == o.getClass()) {
      StringTriple that = (StringTriple) o;
      return Objects.equal(this.first, that.first) &&
          Objects.equal(this.second, that.second) &&
          Objects.equal(this.third, that.third);
    }
    return false;
  }

  /**
   * The hash is 31 * (31 * h(first) + h(second)) + h(third), where a null first, second or third
   * counts as 0.
   */
  @Override
  public int hashCode() {
    return 31 * (31 * (first != null ? first.hashCode() : 0)
        + (second != null ? second.hashCode() : 0)) +
        (third != null ? third.hashCode() : 0);
  }
}
