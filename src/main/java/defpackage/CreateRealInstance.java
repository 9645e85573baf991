package defpackage;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a type for which a real instance should be created; the value tells what to do instead.
 */
@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface CreateRealInstance {
  // Because the annotation is runtime-retained and @Inherited, subclasses of a marked class report
  // this same value.
  String value() default "Create a real instance instead";
}
