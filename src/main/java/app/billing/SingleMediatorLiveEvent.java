package app.billing;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

// Mediator live data whose values are delivered once, to a single observer.
public class SingleMediatorLiveEvent<T> extends MediatorLiveData<T>{
  /**
   * Shared by every wrapper; set for each new value and cleared by the first delivery.
   */
  public final AtomicBoolean pending = new AtomicBoolean(false);

  @Override
  public void observe(LifecycleOwner owner, Observer<? super T> observer) {
    // Only warns; the extra observer is still registered, wrapped like the first.
    if (this.hasActiveObservers()) {
      String tag = "SingleMediatorLiveEvent";
      Log.w(tag, "Multiple observers registered but only one will be notified of changes.");
    }
    super.observe(owner, new SingleEventObserver(this, observer));

  }

  @Override
  public void setValue(T value) {
    // Set before the value is handed on, so a wrapper reached from super.setValue finds it pending.
    this.pending.set(true);
    super.setValue(value);
  }
}
