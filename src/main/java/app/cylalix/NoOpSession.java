/*
 * Stateless marker implementation with no behavior, shared through INSTANCE.
 */
package app.cylalix;

public class NoOpSession implements OmSessionMarker {

    public static final String TAG = "b";

    public static final OmSessionMarker INSTANCE = new NoOpSession();
}
