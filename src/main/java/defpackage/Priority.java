/*
 * Type-use annotation kept at runtime. It carries a PriorityLevel that defaults to one and is
 * declared through Subtypes as a subtype of PriorityQualifier.
 */
package defpackage;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Subtypes(PriorityQualifier.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Priority {

  public abstract PriorityLevel value() default PriorityLevel.one;
}
