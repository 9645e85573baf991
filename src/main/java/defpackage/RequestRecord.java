/*
 * Immutable record of one request entry, whose implementation AutoValue generates as
 * AutoValue_RequestRecord. Callers start from builder(), or from ofString or ofBytes, which preset
 * url or bytes. They then set the remaining fields and call build.
 */
package defpackage;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RequestRecord {
    /** Starts a builder with the given text set. */
    public static Builder ofString(String url) {
        // Returns the builder rather than a record, so build() must still be called.
        return builder().url(url);
    }

    /** Starts a builder with the given bytes set. */
    public static Builder ofBytes(byte[] bytes) {
        return builder().bytes(bytes);
    }

    @AutoValue.Builder
    public abstract static class Builder {
        /**
         * The three long properties are primitives, so AutoValue's build() fails unless timestamp,
         * sequence and duration are all set.
         */
        public abstract Builder timestamp(long timestamp);

        public abstract Builder sequence(long sequence);

        public abstract Builder duration(long duration);

        public abstract Builder url(String url);

        public abstract Builder bytes(byte[] bytes);

        public abstract Builder body(Body body);

        public abstract Builder pair(BytePair pair);

        public abstract Builder headers(Headers headers);

        public abstract Builder statusCode(Integer statusCode);

        public abstract RequestRecord build();
    }

    public abstract long timestamp();

    public abstract long duration();

    public abstract long sequence();

    @Nullable2
    public abstract String url();

    @Nullable2
    public abstract byte[] bytes();

    @Nullable2
    public abstract Body body();

    @Nullable2
    public abstract BytePair pair();

    @Nullable2
    public abstract Headers headers();

    @Nullable2
    public abstract Integer statusCode();

    public static Builder builder() {
        return new AutoValue_RequestRecord.Builder();
    }
}
