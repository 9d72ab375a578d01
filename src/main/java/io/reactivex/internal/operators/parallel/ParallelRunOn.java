/*
 * Runs each rail of a ParallelFlowable through BaseRunOnSubscriber, which is at once an upstream
 * subscriber, the Subscription given downstream and a Runnable. onError, onComplete and request
 * each bump the inherited AtomicInteger counter, and only the call that finds it at zero goes on.
 * The two concrete subscribers share all signal handling from the base and differ only in
 * onSubscribe and run. MultiWorkerCallback implements the scheduler's WorkerCallback interface
 * from SchedulerMultiWorkerSupport.
 */
package io.reactivex.internal.operators.parallel;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.schedulers.SchedulerMultiWorkerSupport;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.parallel.ParallelFlowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

public final class ParallelRunOn<T> extends ParallelFlowable<T> {

    public final class MultiWorkerCallback implements SchedulerMultiWorkerSupport.WorkerCallback {

        public MultiWorkerCallback() {
            throw null;
        }
        
    }


    /**
     * The inherited AtomicInteger is a work counter shared by onError, onComplete and request.
     */
    public abstract static class BaseRunOnSubscriber<T> extends AtomicInteger
    implements FlowableSubscriber<T>, Subscription, Runnable {

        public Subscription upstream;

        /**
         * Once set, a later cancel call returns at once, so it does not cancel upstream again.
         */
        public volatile boolean cancelled;

        /**
         * Volatile so a thread running the Runnable sees completion; error is written before it.
         */
        public volatile boolean done;
        public Throwable error;

        public int consumed;
        
        @Override
        public final void onNext(T t) {
            // Items after onError or onComplete are ignored.
            if (done) {
                return;
            }
            
            throw null;
        }

        @Override
        public final void onError(Throwable t) {
            if (done) {
                // A repeated error cannot be delivered downstream, so it goes to the global
                // handler.
                RxJavaPlugins.onError(t);
                return;
            }
            error = t;
            done = true;
            // error and done are set first so whichever call wins the counter sees the terminal
            // state.
            if (getAndIncrement() == 0) {
                throw null;
            }
        }
        
        @Override
        public final void onComplete() {
            if (done) {
                return;
            }
            done = true;
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void request(long n) {
            // Non-positive requests fail validate and change nothing.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.a(null, n);
                if (getAndIncrement() == 0) {
                    throw null;
                }
            }
        }
        
        @Override
        public final void cancel() {
            if (!cancelled) {
                cancelled = true;
                upstream.cancel();
                throw null;
            }
        }
    }
    
    public static final class RunOnSubscriber<T> extends BaseRunOnSubscriber<T> {

        @Override
        public void onSubscribe(Subscription s) {
            // Only the first valid Subscription is kept, and a second one is rejected by validate.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                throw null;
            }
        }

        @Override
        public void run() {
            throw null;
        }
    }

    public static final class RunOnConditionalSubscriber<T> extends BaseRunOnSubscriber<T> {

        @Override
        public void onSubscribe(Subscription s) {
            // Same single-assignment rule for upstream as in RunOnSubscriber.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                throw null;
            }
        }

        @Override
        public void run() {
            throw null;
        }
    }

}
