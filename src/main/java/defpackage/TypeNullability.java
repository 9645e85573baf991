/*
 * A marker annotation with no elements. It is documented, kept at runtime so reflection can read
 * it, and can be placed on type uses and type parameters. It also carries BoundsSpec, listing the
 * explicit lower and upper bound kinds, and TargetClasses, listing a set of annotation holder
 * classes.
 */
package defpackage;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@BoundsSpec({TypeBoundKind.EXPLICIT_LOWER_BOUND, TypeBoundKind.EXPLICIT_UPPER_BOUND})
@TargetClasses({ClassifierHolder.class, ExtendedTarget.class, MemberAnnotation.class, LocalAnnotation.class, ParameterAnnotation.class, FieldAnnotation.class, MethodAnnotation.class, ConstructorAnnotation.class, TypeAliasAnnotation.class, TypeParameterAnnotation.class, ValueParameterAnnotation.class, ReceiverAnnotation.class})
@ApiMarker
public @interface TypeNullability {
}
