/*
 * Holds a non-null value in an AtomicReference; dispose swaps it to null and hands the old value
 * to onDispose, so cleanup runs once.
 */
package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.functions.ObjectHelper;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    ReferenceDisposable(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    protected abstract void onDispose(T value);


    @Override
    public final void dispose() {
        if (get() != null) {
            // getAndSet lets only one of several racing callers see the non-null value.
            T value = getAndSet(null);
            if (value != null) {
                onDispose(value);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
