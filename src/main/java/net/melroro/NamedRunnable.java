package net.melroro;

import net.melroro.c_2;

/**
 * The thread name is formatted once at construction. run() restores the previous name even if
 * execute() throws.
 */
public abstract class NamedRunnable implements Runnable {

    protected final String threadName;

    public NamedRunnable(String formatName, Object... formatArg) {
        this.threadName = c_2.r(formatName, formatArg);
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
