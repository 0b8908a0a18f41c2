/*
 * Declares a parameter annotation, readable at runtime, with a string value that defaults to empty
 * and an encoding string that defaults to "binary".
 */
package http.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Part {

    String value() default "";

    String encoding() default "binary";
}
