/*
 * Each write to either volatile field is visible across threads, but the two fields are not
 * updated atomically as a pair.
 */
package defpackage;

public class VolatileState {
   
   public volatile float speed = 0.0F;
   public volatile long timestampNanos;

}
