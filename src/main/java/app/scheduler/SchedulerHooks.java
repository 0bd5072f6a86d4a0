package app.scheduler;

import d9.o_2;

import i9.b_2;

import j9.e_2;

import java.util.concurrent.Callable;

/**
 * Each hook is read once into a local, so a concurrent reassignment cannot land between the null
 * check and the call.
 */
public final class SchedulerHooks {

    private static volatile e_2<o_2, o_2> schedulerHook;

    private static volatile e_2<Callable<o_2>, o_2> callableHook;

    /**
     * Any throwable from the hook is rethrown as the result of b_2.a.
     */
    static <T, R> R applyHook(e_2<T, R> hook, T value) {
        try {
            return hook.a(value);
        } catch (Throwable ex) {
            throw b_2.a(ex);
        }
    }

    static o_2 applyCallableHook(e_2<Callable<o_2>, o_2> hook, Callable<o_2> t) {
        o_2 s = applyHook(hook, t);

        if (s == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }

        return s;
    }

    /**
     * Because the null check is inside the try, its NullPointerException also passes through
     * b_2.a.
     */
    static o_2 callDefault(Callable<o_2> callable) {
        try {
            o_2 scheduler = callable.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable thr) {
            throw b_2.a(thr);
        }
    }

    public static o_2 getCallableScheduler(Callable<o_2> actualScheduler) {
        if (actualScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        e_2<Callable<o_2>, o_2> f = callableHook;
        if (f == null) {
            return callDefault(actualScheduler);
        }
        return applyCallableHook(f, actualScheduler);
    }

    /**
     * A null scheduler is rejected before the hook is read. With no hook set, the argument is
     * returned unchanged.
     */
    public static o_2 wrapScheduler(o_2 scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        e_2<o_2, o_2> f = schedulerHook;
        if (f == null) {
            return scheduler;
        }

        return applyHook(f, scheduler);
    }
}
