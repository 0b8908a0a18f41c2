/*
 * Declares a runtime parameter annotation carrying only an encoding string, which is "binary" when
 * omitted.
 */
package r.q;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface o_2 {

    String encoding() default "binary";
}
