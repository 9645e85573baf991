/*
 * Emits one Boolean telling whether any upstream item passes the predicate. subscribeActual wraps
 * the downstream subscriber in AnySubscriber and subscribes that wrapper to the source. The
 * wrapper requests every item and tests each one. On the first match it cancels upstream and
 * completes with true. If upstream completes with no match, it completes with false. The done flag
 * makes sure only one result or error goes downstream.
 */
package defpackage;

public final class AnyOperator<T> extends FlowableOperator<T, Boolean> {
   public final ItemPredicate predicate;

   public AnyOperator(Flowable source, ItemPredicate predicate) {
      super(source);
      this.predicate = predicate;
   }

   @Override
   public void subscribeActual(Subscriber subscriber) {
      this.source.subscribe(new AnyOperator.AnySubscriber<>(subscriber, this.predicate));
   }

   public static final class AnySubscriber<T> extends DeferredScalarSubscription<Boolean> implements FlowableSubscriber<T> {
      public final ItemPredicate predicate;
      public Subscription subscription;
      public boolean done;

      public AnySubscriber(Subscriber actual, ItemPredicate predicate) {
         super(actual);
         this.predicate = predicate;
      }

      @Override
      public void cancel() {
         // Cancels the pending scalar result and also stops the upstream source.
         super.cancel();
         this.subscription.cancel();
      }

      @Override
      public void onComplete() {
         if (!this.done) {
            this.done = true;
            this.complete(false);
         }
      }

      @Override
      public void onError(Throwable e) {
         if (this.done) {
            // A late error after a result or earlier error is sent to the global handler, not
            // downstream.
            ErrorHandler2.handle(e);
         } else {
            this.done = true;
            this.downstream.onError(e);
         }
      }

      @Override
      public void onNext(Object value) {
         if (!this.done) {
            boolean b;
            try {
               b = this.predicate.test(value);
            } catch (Throwable e) {
               ErrorReporter.report(e);
               this.subscription.cancel();
               this.onError(e);
               return;
            }

            if (b) {
               this.done = true;
               // Upstream is cancelled at the first match because later items cannot change the
               // answer.
               this.subscription.cancel();
               this.complete(true);
            }
         }
      }

      @Override
      public void onSubscribe(Subscription subscription) {
         if (SubscriptionHelper.validate(this.subscription, subscription)) {
            this.subscription = subscription;
            this.downstream.onSubscribe(this);
            // Requests an unbounded number of items because every item may need testing before an
            // answer exists.
            subscription.request(Long.MAX_VALUE);
         }
      }
   }
}
