/*
 * A runtime-retained marker; ResponseConverterFactory hands a response with this annotation to its
 * delegate converter.
 */
package bric.blueberry.live.api.converter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RawBody {
}
