/*
 * Pairs a keys array with a values array by index and compares two sets position by position.
 */
package defpackage;

/**
 * Holds parallel arrays of keys and values together with a config and a tag.
 */
public final class KeyValueSet {
  public final Key[] keys;
  public final Value[] values;
  public final Options config;
  public final Object tag;
  public final int size;

  public KeyValueSet(Key[] keys, Value[] values,
      Options options, Object tag) {
    this.keys = keys;
    // Only values is cloned; keys is kept by reference.
    this.values = values.clone();
    this.config = options;
    this.tag = tag;
    // size follows keys, not values.
    this.size = keys.length;
  }

  /**
   * False for null or a different values length; two empty sets match. Every index must also exist
   * in both keys arrays.
   */
  public boolean matches(KeyValueSet other) {
    if (other == null || other.values.length != values.length) {
      return false;
    }

    for (int i = 0; i < values.length; i++) {
      if (!matchesAt(other, i)) {
        return false;
      }
    }
    return true;
  }

  public boolean matchesAt(KeyValueSet other, int index) {
    if (other == null) {
      return false;
    }
    // Both the key and the value at the index must be equal under EqualityUtil.equal.
    return EqualityUtil.equal(keys[index], other.keys[index])
        && EqualityUtil.equal(values[index], other.values[index]);
  }

  public boolean hasKeyAt(int index) {
    return keys[index] != null;
  }
}
