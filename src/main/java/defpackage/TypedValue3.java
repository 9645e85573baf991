package defpackage;

/**
 * Used to indicate that implementations of the interface define a method to determine
 * their type.
 */
public interface TypedValue3 extends ElementNode
{
    /**
     * The type of the element.
     *
     * @return
     *      the element's type
     */
    @NullableResult
    public ElementKind getType();
}
