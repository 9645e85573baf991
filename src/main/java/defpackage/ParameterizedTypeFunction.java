/*
 * Singleton Function1 that casts its argument to ParameterizedType and returns
 * ParameterizedTypes.convert of it; any other argument type throws ClassCastException.
 */
package defpackage;

import java.lang.reflect.ParameterizedType;

class ParameterizedTypeFunction implements Function1 {
    public static final ParameterizedTypeFunction INSTANCE = new ParameterizedTypeFunction();

    public ParameterizedTypeFunction() {
    }

    @Override // defpackage.Function1
    public Object invoke(Object parameterizedType) {
        return ParameterizedTypes.convert((ParameterizedType) parameterizedType);
    }
}
