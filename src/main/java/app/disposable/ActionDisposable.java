/*
 * Wraps an Action so that the first dispose runs it once; any Throwable it throws is rethrown
 * through ExceptionHelper.wrapOrThrow.
 */
package app.disposable;

import io.reactivex.functions.Action;

import io.reactivex.internal.util.ExceptionHelper;

final class ActionDisposable extends ReferenceDisposable<Action> {
    ActionDisposable(Action value) {
        super(value);
    }

    @Override
    protected void onDispose(Action value) {
        try {
            value.run();
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

}
