/*
 * Declares an annotation used as a type qualifier, which is kept at runtime and may be placed on
 * type uses and type parameters. It is declared a subtype of TopQualifier.
 */
package defpackage;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Float and double kinds and their boxed classes get this qualifier implicitly. All six numeric
 * kinds and their boxed classes get it by default at exception parameters.
 */
@SubtypeOfQualifier(TopQualifier.class)
@QualifierMarker
@ImplicitForKinds(
    typeKinds = {ValueKind.FLOAT, ValueKind.DOUBLE},
    types = {Float.class, Double.class})
@DefaultForKinds(
    value = UseLocation.EXCEPTION_PARAMETER,
    types = {Byte.class, Integer.class, Long.class, Short.class, Float.class, Double.class},
    typeKinds = {
      ValueKind.BYTE,
      ValueKind.INT,
      ValueKind.LONG,
      ValueKind.SHORT,
      ValueKind.FLOAT,
      ValueKind.DOUBLE
    })
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ArgumentMarker {}
