/*
 * Keeps a weakly held set of lifecycle observers and relays start, stop and destroy to them. It
 * remembers the latest state so that observers added later are brought up to date. Each transition
 * sets its flag before notifying.
 */
package defpackage;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

class LifecycleRegistry implements LifecycleOwner {
   /**
    * Backed by a WeakHashMap, so an observer that is otherwise unreachable can drop out without
    * removeObserver being called.
    */
   public final Set<LifecycleObserver> listeners = Collections.newSetFromMap(new WeakHashMap<>());
   public boolean destroyed;
   public boolean started;

   public LifecycleRegistry() {
   }

   public void onDestroy() {
      this.destroyed = true;

      // Notifies over the list returned by CollectionUtils.snapshot rather than iterating the live
      // set directly.
      for (LifecycleObserver observer : (List<LifecycleObserver>) CollectionUtils.snapshot(this.listeners)) {
         observer.onDestroy();
      }
   }

   public void onStart() {
      this.started = true;

      for (LifecycleObserver observer : (List<LifecycleObserver>) CollectionUtils.snapshot(this.listeners)) {
         observer.onStart();
      }
   }

   public void onStop() {
      this.started = false;

      for (LifecycleObserver observer : (List<LifecycleObserver>) CollectionUtils.snapshot(this.listeners)) {
         observer.onStop();
      }
   }

   // A new observer is brought straight to the current state
   @Override
   public void addObserver(LifecycleObserver observer) {
      this.listeners.add(observer);
      // The destroyed flag is never reset, so once onDestroy has run, every later observer gets
      // onDestroy even if onStart runs again.
      if (this.destroyed) {
         observer.onDestroy();
      } else if (this.started) {
         observer.onStart();
      } else {
         // A registry that has neither started nor been destroyed, such as a new one, sends onStop
         // here.
         observer.onStop();
      }
   }

   @Override
   public void removeObserver(LifecycleObserver observer) {
      this.listeners.remove(observer);
   }
}
