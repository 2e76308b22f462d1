/*
 * A marker annotation that ResponseConverterFactory.annotationFlags tests for, mapping it to bit
 * 2.
 */
package bric.blueberry.live.api.converter;

public @interface NoWrap {
}
