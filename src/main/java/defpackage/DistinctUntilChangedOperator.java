/*
 * Passes an item on only when its key, from mapper, differs by comparer from the previous item's
 * key, so each run of equal keys shrinks to its first item. subscribeActual picks one of two
 * subscriber classes by whether the downstream is a ConditionalItemSubscriber. It hands each the
 * operator's mapper and comparer, so both must be set before subscribing. Each subscriber keeps
 * the last key and a hasValue flag, filters in tryOnNext when items are pushed and in poll when
 * fused, and requests one more upstream item for each item it drops.
 */
package defpackage;

/**
 * Remove all subsequent, repeating elements from the upstream according to a key extractor function and a comparer.
 * @param <T> the upstream value type
 * @param <K> the key type used to detect duplicates
 */
public final class DistinctUntilChangedOperator<T, K> extends BaseOperator<T, T> {
  public Mapper mapper;
  public EqualityComparer comparer;

  protected DistinctUntilChangedOperator() {
    super(null);
  }



  @Override
  public void subscribeActual(ItemSubscriber subscriber) {
    if (subscriber instanceof ConditionalItemSubscriber) {
      upstream.onSubscribe(new DistinctSubscriber<T, K>((ConditionalItemSubscriber) subscriber, mapper, comparer));
    } else {
      upstream.onSubscribe(new ConditionalDistinctSubscriber<T, K>(subscriber, mapper, comparer));
    }
  }

  public static final class DistinctSubscriber<T, K> extends FuseableConditionalBase<T, T> {
    public final Mapper mapper;
    public final EqualityComparer comparer;
    /**
     * Key of the latest item, kept or dropped; hasValue false means none seen yet, so the first
     * item always passes.
     */
    public Object key;
    public boolean hasValue;

    public DistinctSubscriber(ConditionalItemSubscriber actual, Mapper keyExtractor, EqualityComparer comparer) {
      super(actual);
      this.mapper = keyExtractor;
      this.comparer = comparer;
    }

    @Override
    public boolean tryOnNext(Object t) {
      if (done) {
        return false;
      }
      // When fused, filtering happens in poll, so items pass straight through here.
      if (fusionMode != 0) {
        return downstream.tryOnNext(t);
      }



      boolean b;
      Object k;
      try {
        k = mapper.apply(t);

        if (hasValue) {
          b = comparer.isEqual(key, k);
          // The key is replaced even on a match, so each item is compared with the one just before
          // it: keys a, a, b, a emit the first a, then b, then a.
          key = k;

          if (b) {
            return false;
          }
        } else {
          hasValue = true;
          key = k;
        }
      } catch (Throwable ex) {
        // A throwing mapper or comparer ends the stream through fail; returning true stops onNext
        // from requesting a replacement.
        fail(ex);
        return true;
      }

      downstream.onNext(t);
      return true;
    }

    @Override
    public void onNext(Object t) {
      // A dropped item used up a request without reaching downstream, so one more is requested.
      if (!tryOnNext(t)) {
        upstream.request(1L);
      }
    }




    @Override
    public Object poll() throws Exception {
      // Loops until it finds an item with a new key or the queue is empty; null means nothing is
      // available now.
      for (;;) {
        Object v = queue.poll();
        if (v == null) {
          return null;
        }

        Object k = mapper.apply(v);

        if (!hasValue) {
          hasValue = true;
          key = k;
          return v;
        }

        if (!comparer.isEqual(key, k)) {
          key = k;
          return v;
        }
        key = k;

        // Each skipped item is replaced by a one-item request, except in fusion mode 1.
        if (fusionMode != 1) {
          upstream.request(1L);
        }
      }
    }

    @Override
    public int requestFusion(int mode) {
      return transitiveBoundaryFusion(mode);
    }
  }

  public static final class ConditionalDistinctSubscriber<T, K>
          extends FuseableBase<T, T> implements ConditionalItemSubscriber<T> {
    public final Mapper mapper;
    public final EqualityComparer comparer;
    public Object key;
    public boolean hasValue;

    public ConditionalDistinctSubscriber(
            ItemSubscriber actual, Mapper keyExtractor, EqualityComparer comparer) {
      super(actual);
      this.mapper = keyExtractor;
      this.comparer = comparer;
    }

    @Override
    public boolean tryOnNext(Object t) {
      if (done) {
        return false;
      }
      // Unlike DistinctSubscriber, this forwards with onNext and reports acceptance whenever
      // fused.
      if (fusionMode != 0) {
        downstream.onNext(t);
        return true;
      }

      Object k;

      try {
        k = mapper.apply(t);

        if (hasValue) {
          boolean b = comparer.isEqual(key, k);
          key = k;
          if (b) {
            return false;
          }
        } else {
          hasValue = true;
          key = k;
        }
      } catch (Throwable ex) {
        fail(ex);
        return true;
      }

      downstream.onNext(t);
      return true;
    }

    @Override
    public void onNext(Object t) {
      if (!tryOnNext(t)) {
        upstream.request(1L);
      }
    }

    @Override
    public Object poll() throws Exception {
      for (;;) {
        Object v = queue.poll();
        if (v == null) {
          return null;
        }

        Object k = mapper.apply(v);

        if (!hasValue) {
          hasValue = true;
          key = k;
          return v;
        }

        if (!comparer.isEqual(key, k)) {
          key = k;
          return v;
        }
        key = k;

        if (fusionMode != 1) {
          upstream.request(1L);
        }
      }
    }

    @Override
    public int requestFusion(int mode) {
      return transitiveBoundaryFusion(mode);
    }
  }
}
