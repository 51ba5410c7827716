package app.bundle;

import android.os.Build;

public final class CancellationHelper {
  /**
   * Notified when {@link #cancel} takes effect, or at once when registered after cancellation.
   *
   * @see #setOnCancelListener
   */
  public interface OnCancelListener {
    void onCancel();
  }

  public boolean cancelInProgress;

  public boolean cancelled;
  public Object signal;
  public OnCancelListener listener;

  // Cancels only once: notifies the listener and the framework signal, then wakes threads
  // waiting in waitForCancelCompletion.
  public void cancel() {
    final Object cancellationSignalObj;
    final OnCancelListener listener;
    // The flags change under the lock, but the callbacks below run outside it, so onCancel never
    // runs while this object is locked.
    synchronized (this) {
      if (cancelled) {
        return;
      }
      cancelled = true;
      // Set before the lock is released, so setOnCancelListener waits until the callbacks below
      // finish.
      cancelInProgress = true;
      cancellationSignalObj = signal;
      listener = this.listener;
    }
    try {
      if (listener != null) {
        listener.onCancel();
      }
      if (cancellationSignalObj != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        ((android.os.CancellationSignal) cancellationSignalObj).cancel();
      }
    } finally {
      // Runs even if a callback throws, so waiting threads are always released.
      synchronized (this) {
        cancelInProgress = false;
        notifyAll();
      }
    }
  }

  // Returns true if the operation has been canceled.
  public boolean isCancelled() {
    synchronized (this) {
      return cancelled;
    }
  }

  /**
   * Sets the cancellation listener, first waiting for a running {@link #cancel} to finish.
   * <p>
   * If {@link #cancel} has already been called, the new listener is invoked immediately.
   *
   * @param listener The cancellation listener, or null to remove the current listener.
   */
  public void setOnCancelListener(OnCancelListener listener) {
    synchronized (this) {
      // Waiting first means a listener set during cancel() is stored only after the old one has
      // been notified.
      waitForCancelCompletion();
      if (this.listener == listener) {
        return;
      }
      this.listener = listener;
      if (!cancelled || listener == null) {
        return;
      }
    }
    // Called outside the lock. This is reached only when already cancelled and the new listener is
    // non-null.
    listener.onCancel();
  }

  // Waits while {@link #cancel} is notifying; the caller holds this object's lock.
  public final void waitForCancelCompletion() {
    while (cancelInProgress) {
      try {
        wait();
      } catch (InterruptedException ex) {
      }
    }
  }

  // Returns the framework cancellation signal, created on first use and already canceled if this
  // object is; returns null below API 16.
  public Object getCancellationSignal() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      return null;
    }
    synchronized (this) {
      // Created lazily. A signal made after cancel() is cancelled at once to match this object.
      if (signal == null) {
        signal = new android.os.CancellationSignal();
        if (cancelled) {
          ((android.os.CancellationSignal) signal).cancel();
        }
      }
      return signal;
    }
  }
}
