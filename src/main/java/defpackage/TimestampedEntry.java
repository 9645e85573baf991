/*
 * Holds an immutable key, timestamp and value as an AutoValue type, created through the static
 * of() factory.
 */
package defpackage;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TimestampedEntry {

  public static TimestampedEntry of(long $timestamp, EntryValue $entry, EntryKey $key) {
    // The arguments are reordered to match declaration order: key, timestamp, value.
    return new AutoValue_TimestampedEntry($key, $timestamp, $entry);
  }

  public abstract EntryKey key();

  public abstract long timestamp();

  public abstract EntryValue value();
}
