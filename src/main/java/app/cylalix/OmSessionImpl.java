/*
 * Starts and finishes the wrapped k_2 session against the shared registry k.e.a.a.a.f.c.a, each at
 * most once, guarded by the session's e and f flags. Adding a session to registry.c while
 * registry.c() is false runs a setup that ends by registering a content observer on
 * Settings.System.CONTENT_URI with descendants. Removing the last session undoes this: pending
 * callbacks are dropped, the monitor fields are reset and the observer is unregistered. After
 * finish, session.d is null.
 */
package app.cylalix;

import android.os.Handler;
import android.provider.Settings;

import java.util.Date;
import java.util.Objects;

import k.e.a.a.a.c.k_2;
import k.e.a.a.a.f.i_2;
import k.e.a.a.a.f.j_2;

public class OmSessionImpl implements OmSession {
    public k_2 session;

    public OmSessionImpl(k_2 session) {
        this.session = session;
    }

    @Override
    public void start() {
        k_2 session = this.session;
        if (!session.e) {
            session.e = true;
            k.e.a.a.a.f.c registry = k.e.a.a.a.f.c.a;
            // registry.c() is read before the add, so the setup runs only when that value goes
            // from false to true.
            boolean hadActiveSessions = registry.c();
            registry.c.add(session);
            if (!hadActiveSessions) {
                // First active session: start the shared watchers
                j_2 controller = j_2.b();
                Objects.requireNonNull(controller);
                k.e.a.a.a.f.b stateMonitor = k.e.a.a.a.f.b.e;
                stateMonitor.d = controller;
                stateMonitor.b = true;
                stateMonitor.b(stateMonitor.c_3 = stateMonitor.a());
                k.e.a.a.a.j.a.a_4.c();
                k.e.a.a.a.e.d observer = controller.e;
                observer.e = observer.a();
                observer.b();
                observer.a.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
            }
            float volume = j_2.b().b;
            session.d.a(volume);
            k.e.a.a.a.h.a publisher = session.d;
            Date startDate = k.e.a.a.a.f.a.a.c_3;
            // A clone is passed so the receiver never shares the stored Date; a null date is
            // passed as null.
            publisher.e(startDate != null ? (Date) startDate.clone() : null);
            session.d.c(session, session.a_4);
        }
    }

    @Override
    public void finish() {
        k_2 session = this.session;
        if (!session.f) {
            session.c_3.clear();
            if (!session.f) {
                session.b_3.a.clear();
            }
            session.f = true;
            k.e.a.a.a.h.a publisher = session.d;
            // "finishSession" is sent through i_2.a.a before the registry removal, while session.d
            // is still set.
            i_2.a.a(publisher.g(), "finishSession", publisher.a_4);
            k.e.a.a.a.f.c registry = k.e.a.a.a.f.c.a;
            boolean hadActiveSessions = registry.c();
            registry.b.remove(session);
            registry.c.remove(session);
            // Teardown requires registry.c() to be true before the removal and false after it,
            // mirroring the check in start.
            if (hadActiveSessions && !registry.c()) {
                // Last active session gone: stop the shared watchers
                j_2 controller = j_2.b();
                Objects.requireNonNull(controller);
                k.e.a.a.a.j.a scheduler = k.e.a.a.a.j.a.a_4;
                Objects.requireNonNull(scheduler);
                Handler handler = k.e.a.a.a.j.a.c_3;
                // The handler field is nulled after its callbacks are removed, so a second
                // teardown skips this block.
                if (handler != null) {
                    handler.removeCallbacks(k.e.a.a.a.j.a.e);
                    k.e.a.a.a.j.a.c_3 = null;
                }
                scheduler.f.clear();
                k.e.a.a.a.j.a.b_3.post(new k.e.a.a.a.j.b(scheduler));
                k.e.a.a.a.f.d stateMonitor = k.e.a.a.a.f.b.e;
                stateMonitor.b = false;
                stateMonitor.d = null;
                k.e.a.a.a.e.d observer = controller.e;
                observer.a.getContentResolver().unregisterContentObserver(observer);
            }
            session.d.f();
            session.d = null;
        }
    }
}
