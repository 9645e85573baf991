/*
 * Adapts the stored FunctionOwner to java.util.function.Function: apply hands the owner and the
 * input to FunctionOwner.transform, and andThen and compose use the desugared default helpers.
 */
package defpackage;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class BoundFunction implements Function<FunctionInput, Object> {
    public final FunctionOwner owner;

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public BoundFunction(FunctionOwner owner) {
        this.owner = owner;
    }

    @Override // java.util.function.Function
    public final Object apply(FunctionInput arg) {
        // Every call uses the same owner fixed at construction.
        return FunctionOwner.transform(this.owner, arg);
    }
}
