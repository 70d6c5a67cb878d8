package com.es.sunsetphotoeditor.activities;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.ActionTask;
import unnamed.BaseActivity;
import unnamed.CallbackObserver;
import unnamed.CompleteTask;
import unnamed.ConfigAction;
import unnamed.ConfigStore;
import unnamed.DelayedTask;
import unnamed.DisposableBag;
import unnamed.InitAction;
import unnamed.MainThreadSchedulers;
import unnamed.MergedTask;
import unnamed.ObserveOnTask;
import unnamed.PreloadAction;
import unnamed.SequenceTask;
import unnamed.Task;
import unnamed.TaskCompletionListener;
import unnamed.TaskSource;
import unnamed.WorkScheduler;
import unnamed.WorkSchedulers;

/**
 * Holds the splash for a fixed delay while startup work runs, then completes through the
 * listeners.
 */
public final class SplashActivity extends BaseActivity {
    public DisposableBag disposables = new DisposableBag(0);
    /**
     * Delay in milliseconds, so 3500 is 3.5 seconds.
     */
    public final long splashDelayMillis = 3500;

    public static final class LaunchState {
        /**
         * Static flag set on every splash creation, visible process-wide.
         */
        public static boolean launched;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LaunchState.launched = true;

        TaskSource[] sources = new TaskSource[2];
        ActionTask initTask = new ActionTask(InitAction.INSTANCE);
        ActionTask configTask = new ActionTask(new ConfigAction(ConfigStore.getInstance(), 1));
        WorkScheduler io = WorkSchedulers.IO;
        // Init then config run in order on the IO scheduler.
        sources[0] = new SequenceTask(initTask, configTask).subscribeOn(io);
        WorkScheduler computation = WorkSchedulers.COMPUTATION;
        // Preloading runs on the computation scheduler in parallel with the IO sequence.
        sources[1] = new ActionTask(PreloadAction.INSTANCE).subscribeOn(computation);
        Task merged = new MergedTask(sources).subscribeOn(io);
        WorkScheduler main = MainThreadSchedulers.MAIN;
        Objects.requireNonNull(main, "scheduler == null");
        // Completion of the merged work is delivered on the main thread.
        ObserveOnTask observed = new ObserveOnTask(merged, main);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Objects.requireNonNull(unit, "unit is null");
        // The delay adds 3500 ms after the merged work, so the splash lasts at least that long
        // plus startup time.
        Task delay = new DelayedTask(observed, splashDelayMillis, unit, computation, null);
        TaskCompletionListener completionListener = new TaskCompletionListener(this);
        CallbackObserver completableObserverImpl = new CallbackObserver(new CompleteTask(this), completionListener);
        delay.subscribe(completableObserverImpl);
        // Kept in the bag so onPause can dispose it and stop the pending completion.
        this.disposables.add(completableObserverImpl);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing on pause means leaving the splash before completion cancels the pending
        // navigation.
        this.disposables.clear();
    }
}
