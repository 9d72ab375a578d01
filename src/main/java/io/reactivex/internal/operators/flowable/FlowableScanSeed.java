/*
 * Adapts an upstream Flowable of T into a Flowable of R through ScanSeedSubscriber, which is both
 * the subscriber to upstream and the Subscription handed downstream. Terminal signals store the
 * error and the volatile done flag and then call drain. The AtomicInteger the subscriber extends
 * is a work counter shared by drain and cancel, and only the caller that moves it from zero goes
 * on. Failures in subscribeActual or onNext become onError signals once fatal errors have been
 * rethrown.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Scans with an initial value.
 *
 * @param <T> the input value type
 * @param <R> the result value type
 */
public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {

    /**
     * Any Throwable raised while setting up is caught and reported to the subscriber, not thrown
     * to the caller.
     */
    @Override
	public final void subscribeActual(Subscriber<? super R> s) {
        try {
            throw null;

        } catch (Throwable e) {
            // Fatal errors such as VirtualMachineError are rethrown here and never delivered as
            // onError.
            Exceptions.throwIfFatal(e);
            // Reactive Streams requires onSubscribe before onError, so an inert EmptySubscription
            // is handed over first.
            s.onSubscribe(EmptySubscription.INSTANCE);
            s.onError(e);
        }
    }

    public static final class ScanSeedSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

        public Subscription upstream;

        /**
         * Volatile so a thread entering drain sees a terminal state set on another thread.
         */
        public volatile boolean done;

        public Throwable error;
        
        @Override
        public void onSubscribe(Subscription s) {
            // validate rejects a null or second Subscription, so upstream is assigned at most
            // once.
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;

                throw null;
            }
        }

        @Override
        public void onNext(T t) {
            // Items arriving after a terminal signal are dropped.
            if (done) {
                return;
            }
            try {
                throw null;

            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Upstream is cancelled before onError so no further items reach this subscriber
                // once it has failed.
                upstream.cancel();
                onError(e);
            }
        }
        
        public void drain() {
            // Serializes draining: the call that moves the counter from 0 to 1 goes on, and
            // concurrent calls only raise the count.
            if (getAndIncrement() == 0) {
                throw null;
            }
        }
        
        @Override
        public void onError(Throwable t) {
            if (done) {
                // A second error cannot go downstream after termination, so it goes to the global
                // RxJavaPlugins handler.
                RxJavaPlugins.onError(t);
                return;
            }
            // error and done are set before draining so the drain sees the terminal state.
            error = t;
            done = true;
            drain();
        }
        
        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            drain();
        }
        
        @Override
        public void request(long n) {
            // validate(n) rejects non-positive amounts, so only positive requests are recorded.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.a(null, n);
                throw null;
            }
        }
        
        @Override
        public void cancel() {
            // Upstream is cancelled first, and then the counter decides whether this call goes on.
            upstream.cancel();
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        public ScanSeedSubscriber() {
            throw null;
        }
    }

	protected FlowableScanSeed() {
        super(null);
    }

}
