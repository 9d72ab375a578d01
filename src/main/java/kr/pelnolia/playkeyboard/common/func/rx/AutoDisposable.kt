/*
 * Collects Rx subscriptions for a lifecycle owner and disposes of them all when that lifecycle
 * reaches ON_DESTROY.
 */
package kr.pelnolia.playkeyboard.common.func.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AutoDisposable : LifecycleObserver {
    lateinit var compositeDisposable: CompositeDisposable

    /**
     * Must run before add, since add on the unset lateinit property throws.
     */
    fun bindTo(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        compositeDisposable = CompositeDisposable()
    }

    fun add(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes the held subscriptions but leaves the container open for later adds.
        compositeDisposable.clear()
    }
}

/** RxKotlin's addTo for an AutoDisposable: the disposable joins its CompositeDisposable. */
fun Disposable.addTo(autoDisposable: AutoDisposable): Disposable = apply { autoDisposable.add(this) }
