/*
 * Holds a pair of byte arrays as an AutoValue value type. Callers set both arrays through the
 * builder from builder(), and the generated AutoValue_BytePair class supplies the implementation.
 */
package defpackage;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class BytePair {

  @Nullable2
  public abstract byte[] first();

  @Nullable2
  public abstract byte[] second();

  public static Builder builder() {
    return new AutoValue_BytePair.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder first(byte[] $first);

    public abstract Builder second(byte[] $second);

    public abstract BytePair build();
  }
}
