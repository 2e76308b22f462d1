/*
 * Runtime-retained annotation for method parameters that carries a value string and an encoding
 * name, readable through reflection while the app runs.
 */
package app.config;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 为参数指定取值及编码的注解，编码默认为 binary
 */

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface ParamEncoding {

	public String value() default "";

	public String encoding() default "binary";

}
