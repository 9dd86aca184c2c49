package app.billing;

import androidx.lifecycle.Observer;

// Forwards a value to the wrapped observer only if it has not been delivered yet.
public final class SingleEventObserver implements Observer {
  public SingleEventObserver(SingleMediatorLiveEvent liveEvent, final Observer observer) {
    this.liveEvent=liveEvent;
    this.observer=observer;
  }
  @Override
  public final void onChanged(Object value) {
    // Atomic test-and-clear: of all wrappers sharing this flag, only the first to run after setValue()
    // forwards the value.
    if (this.liveEvent.pending.compareAndSet(true, false)) {
      this.observer.onChanged(value);
    }

  }
  public final SingleMediatorLiveEvent liveEvent;
  public final Observer observer;

}
