/*
 * Declares a method annotation, kept at runtime for reflection, whose single string element
 * defaults to empty when omitted.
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
public @interface e {

    String value() default "";
}
