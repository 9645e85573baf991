/*
 * Adapts FunctionOwner to java.util.function.Function. andThen and compose delegate to the
 * Function$_CC default implementations.
 */
package defpackage;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class ProviderFunction implements Function {
  public final FunctionOwner owner;

  public ProviderFunction(FunctionOwner owner) {
    this.owner = owner;
  }

  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public final Object apply(Object t) {
    // A non-FunctionInput argument throws ClassCastException.
    return FunctionOwner.invoke(owner, (FunctionInput) t);
  }

  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
