/*
 * Declares a method marker annotation with no elements, kept at runtime so its presence can be
 * checked by reflection.
 */
package r.q;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface t_2 {
}
