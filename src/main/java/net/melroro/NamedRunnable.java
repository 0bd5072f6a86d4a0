/*
 * Runs work under a temporary thread name. run sets the name formatted at construction, calls
 * execute, and restores the previous name in finally, even when execute throws. run is final, so
 * subclasses supply only execute.
 */
package net.melroro;

import okhttp3.internal.Util;

public abstract class NamedRunnable implements Runnable {

    protected final String threadName;

    public NamedRunnable(String formatName, Object... formatArg) {
        // Formatted once here, so every run of this instance uses the same name.
        this.threadName = Util.format(formatName, formatArg);
    }

    protected abstract void execute();

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }
}
