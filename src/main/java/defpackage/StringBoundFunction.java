/*
 * Function1 holding a fixed name; invoke casts its argument to TypeNames.Entry.Element and passes
 * both to FunctionFactory.create.
 */
package defpackage;

class StringBoundFunction implements Function1 {
    public final String name;

    public StringBoundFunction(String name) {
        this.name = name;
    }

    @Override // defpackage.Function1
    public Object invoke(Object value) {
        return FunctionFactory.create(this.name, (TypeNames.Entry.Element) value);
    }
}
