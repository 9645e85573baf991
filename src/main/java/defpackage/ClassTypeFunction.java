/*
 * Adapts a Class receiver to the Function1 interface by passing it to ReflectionUtils.fromClass;
 * INSTANCE is a shared reusable instance.
 */
package defpackage;

class ClassTypeFunction implements Function1 {
    public static final ClassTypeFunction INSTANCE = new ClassTypeFunction();

    public ClassTypeFunction() {
    }

    @Override
    public Object invoke(Object receiver) {
        return ReflectionUtils.fromClass((Class) receiver);
    }
}
