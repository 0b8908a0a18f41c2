/*
 * Declares a runtime method annotation in which the method string must be given, while path
 * defaults to empty and hasBody to false.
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
public @interface g_2 {

    String path() default "";

    String method();

    boolean hasBody() default false;
}
