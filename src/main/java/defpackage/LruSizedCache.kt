/*
 * Android LruCache whose create, entryRemoved and sizeOf hooks forward to the three lateinit
 * function fields, which must all be assigned before the cache invokes those hooks.
 */
package defpackage

import android.util.LruCache

class LruSizedCache
protected constructor() : LruCache<Any, Any>(0) {
  lateinit var sizeFunction: Function2<Any, Any, Int>
  lateinit var createFunction: Function1<Any, Any>
  lateinit var removedFunction: Function4<Boolean, Any, Any, Any?, Unit>

  override fun create(key: Any): Any? {
    return createFunction.invoke(key)
  }

  override fun entryRemoved(evicted: Boolean, key: Any, oldValue: Any, newValue: Any?) {
    removedFunction.invoke(evicted, key, oldValue, newValue)
  }

  override fun sizeOf(key: Any, value: Any): Int {
    return sizeFunction.invoke(key, value)
  }
}
