package app.billing;

import h.x.v;

// Forwards a value to the wrapped observer only if it has not been delivered yet.
public final class SingleEventObserver implements v {
  public SingleEventObserver(SingleMediatorLiveEvent liveEvent, final v observer) {
    this.liveEvent=liveEvent;
    this.observer=observer;
  }
  @Override
  public final void d(Object value) {
    // Atomic test-and-clear: of all wrappers sharing this flag, only the first to run after k()
    // forwards the value.
    if (this.liveEvent.pending.compareAndSet(true, false)) {
      this.observer.d(value);
    }

  }
  public final SingleMediatorLiveEvent liveEvent;
  public final v observer;

}
