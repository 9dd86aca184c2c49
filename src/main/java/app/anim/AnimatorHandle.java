/*
 * Marker interface with no members, implemented by AnimatorController.
 */
package app.anim;

public interface AnimatorHandle {
}
