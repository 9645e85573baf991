/*
 * Holds one nullable PrivacyRequest as a value object of PrivacyContext, created through its
 * Builder, with equality, hashing and the text form all derived from that single request.
 */
package defpackage;

final class ExternalPrivacyContext extends PrivacyContext {
  public final PrivacyRequest prequest;

  public ExternalPrivacyContext(PrivacyRequest prequest) {
    this.prequest = prequest;
  }

  @NullAllowed
  @Override
  public PrivacyRequest getPrequest() {
    return prequest;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any PrivacyContext, not only this class, and compares just the request
    // returned by getPrequest; two contexts whose requests are both null are equal.
    if (o instanceof PrivacyContext) {
      PrivacyContext that = (PrivacyContext) o;
      PrivacyRequest thisPrequest = this.prequest;
      PrivacyRequest thatPrequest = that.getPrequest();
      return (thisPrequest == null) ? thatPrequest == null : thisPrequest.equals(thatPrequest);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // A null request yields 1 * 1000003 ^ 0 = 1000003, so every context with a null request hashes
    // alike.
    h$ *= 1000003;
    h$ ^= (prequest == null) ? 0 : prequest.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ExternalPrivacyContext{"
        + "prequest=" + prequest
        + "}";
  }

  public static final class Builder extends PrivacyContext.Builder {
    public PrivacyRequest prequest;

    @Override
    public PrivacyContext.Builder setPrequest(PrivacyRequest prequest) {
      this.prequest = prequest;
      return this;
    }

    @Override
    public PrivacyContext build() {
      // setPrequest need not be called first; an unset request leaves the built context holding
      // null.
      return new ExternalPrivacyContext(prequest);
    }

  }

}
