/*
 * Adapts ForwardTarget.forward to a one-argument function, casting each argument to ForwardedValue
 * and forwarding it with the stored target.
 */
package defpackage;

class ArgumentForwarder implements Function1 {
    public final ForwardTarget target;

    public ArgumentForwarder(ForwardTarget target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object o) {
        return ForwardTarget.forward(target, (ForwardedValue) o);
    }
}
