/*
 * Function1 that casts its argument to Result and returns ResultConverter.convert of it, so any
 * other argument type throws ClassCastException.
 */
package defpackage;

class ResultMapper3 implements Function1 {

  public static final ResultMapper3 INSTANCE = new ResultMapper3();

  public ResultMapper3() {}

  @Override
  public Object invoke(Object value) {
    return ResultConverter.convert((Result) value);
  }
}
