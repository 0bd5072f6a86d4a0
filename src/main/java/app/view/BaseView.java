package app.view;

import android.content.Context;

/**
 * Base view interface chung cho tất cả View
 */
public interface BaseView {

    // Progress
    void showProgress();

    // Message
    void showMessage(String message, boolean isFinish);
    void showWarning(String errmsg);
    void showToast(String message);

    // Callback
    void runAfter(Callback callback);

    // Context
    Context getContext2();

    // Navigation
    void closeScreen();

    // Dialog
    void dismissDialog2();

    /**
     * Has a single abstract method, so callers can pass a lambda to runAfter.
     */
    interface Callback {
        void onComplete();
    }
}
