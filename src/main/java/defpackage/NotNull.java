/*
 * Declares a documented type-use annotation, kept at runtime and allowed on type uses and type
 * parameters, tied to NonNullRules through TypeQualifier.
 */
package defpackage;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeQualifier(NonNullRules.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface NotNull {}
