/*
 * Stand-in for room-rxjava2's androidx.room.RxRoom (that artifact is not served). It holds only
 * the member the app's DAO calls, createObservable(database, tables, callable), built on Room's
 * own InvalidationTracker: the query runs once on subscription and again each time one of the
 * tables changes.
 */
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class RxRoom {

    public static <T> Observable<T> createObservable(final RoomDatabase database, final String[] tableNames,
                                                     final Callable<T> callable) {
        final Scheduler scheduler = Schedulers.from(database.getQueryExecutor());
        Observable<Object> changes = Observable.create(emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    emitter.onNext(tables);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            // The first result is read at once, without waiting for a change.
            emitter.onNext(tableNames);
        });
        // A null result (no row) gives no item rather than an error.
        return changes.subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(signal -> Maybe.fromCallable(callable));
    }
}
