package defpackage;

/**
 * Describes a Java type.
 */
public class TypeDescriptor<T> {
  public TypeFormatter formatter;
  public int arrayDepth;
  public Object descriptor;

  public void reset() {}

  /**
   * Array levels are counted only until a type is recorded; later calls leave arrayDepth
   * unchanged.
   */
  public void incrementArrayDepth() {
    if (descriptor == null) {
      arrayDepth++;
    }
  }

  /**
   * Delegates to visitType, so it is ignored once a type is recorded.
   */
  public void visitObjectType(Object objectType) {
    visitType(objectType);
  }

  /** Records the type only once, prefixed with one "[" per pending array level. */
  public final void visitType(Object type) {
    if (descriptor == null) {
      descriptor =
          arrayDepth > 0 ? formatter.wrapArray(Texts.repeat("[", arrayDepth) + formatter.format(type)) : type;
    }
  }

  public void visitNamedType(TypeName name, Object type) {
    visitType(type);
  }
}
