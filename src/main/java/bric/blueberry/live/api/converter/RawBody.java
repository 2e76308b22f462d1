package bric.blueberry.live.api.converter;

/**
 * Marks a call whose response skips envelope unwrapping; annotationFlags records it as bit 1.
 */
public @interface RawBody {
}
