package app.disposable;

import app.reactive.functions.RunnableAction;

import app.reactive.util.ExceptionHelper;

/**
 * Disposable that runs its action on the first dispose call.
 */
final class ActionDisposable extends ReferenceDisposable<RunnableAction> {
    ActionDisposable(RunnableAction value) {
        super(value);
    }

    @Override
    protected void onDispose(RunnableAction value) {
        try {
            value.run();
        } catch (Throwable ex) {
            // Failures thrown by the action propagate out of dispose.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

}
