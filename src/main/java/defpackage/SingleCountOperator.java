/*
 * Counts the items from an upstream Flowable and delivers the total as a Single success.
 * CountSubscriber requests every item and adds one to count for each onNext. On completion it
 * passes count to onSuccess, and errors are passed through. After a terminal signal or dispose,
 * the subscription field holds CANCELLED, which is how isDisposed answers. toFlowable gives the
 * same count as a CountFlowable passed through onAssembly.
 */
package defpackage;

public final class SingleCountOperator<T> extends Single<Long> implements FlowableConvertible<Long> {
   public Flowable source;

   @Override
   public Flowable toFlowable() {
      return ErrorHandler2.onAssembly(new CountFlowable<Object>(this.source));
   }

   @Override
   public void subscribeActual(Observer observer) {
      this.source.subscribe(new SingleCountOperator.CountSubscriber(observer));
   }

   public static final class CountSubscriber implements FlowableSubscriber<Object>, TaskDisposable {
      public final Observer observer;
      public Subscription subscription;
      /**
       * Running total, for example three onNext calls followed by onComplete give onSuccess(3).
       */
      public long count;

      public CountSubscriber(Observer observer) {
         this.observer = observer;
      }

      @Override
      public void dispose() {
         // The real subscription is cancelled before the field is replaced by the CANCELLED
         // marker, because after that the upstream subscription is no longer reachable.
         this.subscription.cancel();
         this.subscription = SubscriptionHelper.CANCELLED;
      }

      @Override
      public boolean isDisposed() {
         return this.subscription == SubscriptionHelper.CANCELLED;
      }

      @Override
      public void onComplete() {
         this.subscription = SubscriptionHelper.CANCELLED;
         this.observer.onSuccess(this.count);
      }

      @Override
      public void onError(Throwable e) {
         this.subscription = SubscriptionHelper.CANCELLED;
         this.observer.onError(e);
      }

      @Override
      public void onNext(Object value) {
         this.count++;
      }

      @Override
      public void onSubscribe(Subscription subscription) {
         if (SubscriptionHelper.validate(this.subscription, subscription)) {
            this.subscription = subscription;
            this.observer.onSubscribe(this);
            // An unbounded request is needed because the count is only known after upstream
            // completes.
            subscription.request(Long.MAX_VALUE);
         }
      }
   }
}
