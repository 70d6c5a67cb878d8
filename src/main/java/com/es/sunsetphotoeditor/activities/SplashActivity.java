/*
 * Runs start-up work behind a splash screen. An init task followed by a config task runs on the IO
 * scheduler, merged with a preload task on the computation scheduler. When both branches finish,
 * the signal is moved to the main thread, held back 3500 ms, and passed to a callback observer.
 * That observer is kept in a disposable bag, which onDestroy clears.
 */
package com.es.sunsetphotoeditor.activities;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDelay;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableMergeArray;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.BaseActivity;
import unnamed.CompleteTask;
import unnamed.ConfigAction;
import unnamed.ConfigStore;
import unnamed.InitAction;
import unnamed.PreloadAction;
import unnamed.TaskCompletionListener;

public final class SplashActivity extends BaseActivity {
    public CompositeDisposable disposables = new CompositeDisposable();
    public final long splashDelayMillis = 3500;

    public static final class LaunchState {
        /**
         * Set on every onCreate; because it is static, it lasts for the process, not for one
         * activity instance.
         */
        public static boolean launched;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LaunchState.launched = true;

        CompletableSource[] sources = new CompletableSource[2];
        CompletableFromAction initTask = new CompletableFromAction(InitAction.INSTANCE);
        CompletableFromAction configTask = new CompletableFromAction(new ConfigAction(ConfigStore.getInstance(), 1));
        Scheduler io = Schedulers.io();
        // andThen starts the config task only after init completes. If init fails, config never
        // runs and the error goes downstream.
        sources[0] = new CompletableAndThenCompletable(initTask, configTask).subscribeOn(io);
        Scheduler computation = Schedulers.computation();
        sources[1] = new CompletableFromAction(PreloadAction.INSTANCE).subscribeOn(computation);
        // Completes when both branches complete; the first error from either branch ends it at
        // once.
        Completable merged = new CompletableMergeArray(sources).subscribeOn(io);
        Scheduler main = AndroidSchedulers.mainThread();
        CompletableObserveOn observed = new CompletableObserveOn(merged, main);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // The delay sits after observeOn, so completion is re-emitted from the computation
        // scheduler 3500 ms later. With delayError false, an error is passed on without the wait.
        Completable delay = new CompletableDelay(observed, splashDelayMillis, unit, computation, false);
        TaskCompletionListener completionListener = new TaskCompletionListener(this);
        // The first argument is the error consumer and the second is the completion action. So
        // CompleteTask handles failures, and TaskCompletionListener runs after a successful wait.
        CallbackCompletableObserver completableObserverImpl = new CallbackCompletableObserver(new CompleteTask(this), completionListener);
        delay.subscribe(completableObserverImpl);
        // Kept in the bag so onDestroy can dispose it and stop the pending completion.
        this.disposables.add(completableObserverImpl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposed at destroy, not on pause: a user who leaves the splash and comes back still
        // moves on to the home screen.
        this.disposables.clear();
    }
}
