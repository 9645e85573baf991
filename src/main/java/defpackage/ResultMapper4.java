/*
 * Stateless function that casts its argument to Result and returns ResultHelper.map of it.
 */
package defpackage;

class ResultMapper4 implements Function1 {
    public static final ResultMapper4 INSTANCE = new ResultMapper4();

    public ResultMapper4() {
    }

    @Override 
    public Object invoke(Object obj) {
        return ResultHelper.map((Result) obj);
    }
}
