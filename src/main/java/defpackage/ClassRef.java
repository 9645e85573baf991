package defpackage;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Carries a class reference that stays readable at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ClassRef {
    /**
     * Runtime retention keeps this class value readable through reflection at runtime.
     */
    Class<?> value();
}
