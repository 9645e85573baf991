/*
 * Declares a value type made of two optional byte arrays and an optional string. AutoValue
 * generates its implementation and builder from these abstract methods.
 */
package defpackage;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AutoValueBytes {
    @Nullable2
    public abstract byte[] firstBytes();
    @Nullable2
    public abstract byte[] secondBytes();
    @Nullable2
    public abstract String text();
    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder firstBytes(byte[] firstBytes);
        public abstract Builder secondBytes(byte[] secondBytes);
        public abstract Builder text(String text);
        public abstract AutoValueBytes build();
    }
}
