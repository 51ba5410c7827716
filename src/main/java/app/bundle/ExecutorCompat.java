/*
 * Adapts an Android Handler to the Executor interface, so each submitted task is posted to and run
 * on that handler's thread; null handlers and null runnables are rejected when passed in.
 */
package app.bundle;

import android.os.Handler;

import androidx.core.util.Preconditions;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ExecutorCompat {
  public static Executor newExecutor(Handler handler) {
    return new HandlerExecutor(handler);
  }

  public static class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(Handler handler) {
      this.handler = Preconditions.checkNotNull(handler);
    }

    @Override
    public void execute(Runnable runnable) {
      // Handler.post returns false when its looper is quitting, so the task would never run; that
      // is reported as a RejectedExecutionException.
      if (!handler.post(Preconditions.checkNotNull(runnable))) {
        throw new RejectedExecutionException(handler + " is shutting down");
      }
    }

  }
}
