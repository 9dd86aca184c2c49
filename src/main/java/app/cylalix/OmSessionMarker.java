/*
 * Empty marker type with no methods, implemented by NoOpSession.
 */
package app.cylalix;

public interface OmSessionMarker {
}
