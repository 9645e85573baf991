/*
 * Singleton function that casts its argument to ContextValue and returns ContextValues.convert of
 * it.
 */
package defpackage;

class ContextMapper implements Function1 {
    public static final ContextMapper INSTANCE = new ContextMapper();

    public ContextMapper() {
    }

    @Override
    public Object invoke(Object object) {
        return ContextValues.convert((ContextValue) object);
    }
}
