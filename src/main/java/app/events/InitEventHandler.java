/*
 * Relays an SDK initialization message to every registered SDKInitializationListener. It chooses
 * success or one of three error texts by the ordinal of the message type. It does this only when
 * listeners are present, and in every case it ends by passing itself to c.b().m.
 */
package app.events;

import com.kidoz.sdk.api.SDKInitializationListener;
import com.kidoz.sdk.api.general.EventMessage;

import java.util.HashSet;
import java.util.Set;

import s.b.a.c;
import s.b.a.k_2;

public final class InitEventHandler {

    public Set<SDKInitializationListener> listeners = new HashSet<>();

    @k_2
    public void onHandleEvent(EventMessage event) {
        if (!listeners.isEmpty()) {
            // dispatch by the position of the message type
            int ordinal = event.getMessageType().ordinal();
            // Ordinals 1 to 4 are handled; 0 and any higher ordinal notify nobody. Example:
            // ordinal 3 sends each listener the style parser error text.
            if (ordinal == 1) {
                for (SDKInitializationListener listener : listeners) {
                    listener.onInitSuccess();
                }
            } else if (ordinal == 2) {
                for (SDKInitializationListener listener : listeners) {
                    // Only this case uses the event's own error, through its toString.
                    listener.onInitError(event.getError().toString());
                }
            } else if (ordinal == 3) {
                for (SDKInitializationListener listener : listeners) {
                    listener.onInitError("SDK init failed: Style Parser Error.");
                }
            } else if (ordinal == 4) {
                for (SDKInitializationListener listener : listeners) {
                    listener.onInitError("SDK init failed: Validation exception.");
                }
            }
        }
        c.b().m(this);
    }
}
