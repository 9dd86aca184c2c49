package app.billing;

import android.util.Log;

import h.x.n_2;
import h.x.s_2;
import h.x.v;

import java.util.concurrent.atomic.AtomicBoolean;

// Mediator live data whose values are delivered once, to a single observer.
public class SingleMediatorLiveEvent<T> extends s_2<T>{
  /**
   * Shared by every wrapper; set for each new value and cleared by the first delivery.
   */
  public final AtomicBoolean pending = new AtomicBoolean(false);

  @Override
  public void f(n_2 owner, v<? super T> observer) {
    // Only warns; the extra observer is still registered, wrapped like the first.
    if (this.e()) {
      String tag = "SingleMediatorLiveEvent";
      Log.w(tag, "Multiple observers registered but only one will be notified of changes.");
    }
    super.f(owner, new SingleEventObserver(this, observer));

  }

  @Override
  public void k(T value) {
    // Set before the value is handed on, so a wrapper reached from super.k finds it pending.
    this.pending.set(true);
    super.k(value);
  }
}
