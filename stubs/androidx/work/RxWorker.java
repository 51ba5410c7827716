package androidx.work;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.work.impl.utils.futures.SettableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for androidx.work:work-rxjava2's RxWorker (not served): a ListenableWorker whose work
 * is the Single that createWork gives, subscribed on the worker's background executor; its result
 * or error completes the future that WorkManager waits on, and stopping the worker disposes it.
 */
public abstract class RxWorker extends ListenableWorker {
    private SettableFuture<Result> future;
    private Disposable subscription;

    public RxWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    public abstract Single<Result> createWork();

    @NonNull
    protected Scheduler getBackgroundScheduler() {
        return Schedulers.from(getBackgroundExecutor());
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        future = SettableFuture.create();
        subscription = createWork()
                .subscribeOn(getBackgroundScheduler())
                .subscribe(future::set, future::setException);
        return future;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
