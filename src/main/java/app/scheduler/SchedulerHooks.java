/*
 * Lets optional hooks replace RxJava schedulers. wrapScheduler passes a scheduler through
 * schedulerHook, and getCallableScheduler resolves a scheduler from a Callable either directly or
 * through callableHook. Each volatile hook is read once into a local, so a concurrent change
 * cannot affect a call already in progress. A null hook means pass-through.
 */
package app.scheduler;

import io.reactivex.Scheduler;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public final class SchedulerHooks {

    private static volatile Function<Scheduler, Scheduler> schedulerHook;

    /**
     * Receives the Callable itself rather than its result, so the hook decides whether and when to
     * call it.
     */
    private static volatile Function<Callable<Scheduler>, Scheduler> callableHook;

    /**
     * Any throwable from the hook is rethrown as the result of Exceptions.propagate.
     */
    static <T, R> R applyHook(Function<T, R> hook, T value) {
        try {
            return hook.apply(value);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    static Scheduler applyCallableHook(Function<Callable<Scheduler>, Scheduler> hook, Callable<Scheduler> t) {
        Scheduler s = applyHook(hook, t);

        // This check is outside applyHook's try, so the NullPointerException reaches the caller
        // without passing through Exceptions.propagate.
        if (s == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }

        return s;
    }

    /**
     * Because the null check is inside the try, its NullPointerException also passes through
     * Exceptions.propagate.
     */
    static Scheduler callDefault(Callable<Scheduler> callable) {
        try {
            Scheduler scheduler = callable.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable thr) {
            throw Exceptions.propagate(thr);
        }
    }

    public static Scheduler getCallableScheduler(Callable<Scheduler> actualScheduler) {
        if (actualScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Copying to a local keeps the null check and the use on the same hook value.
        Function<Callable<Scheduler>, Scheduler> f = callableHook;
        if (f == null) {
            return callDefault(actualScheduler);
        }
        return applyCallableHook(f, actualScheduler);
    }

    public static Scheduler wrapScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        Function<Scheduler, Scheduler> f = schedulerHook;
        if (f == null) {
            return scheduler;
        }

        return applyHook(f, scheduler);
    }
}
