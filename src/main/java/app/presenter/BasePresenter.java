/*
 * Shared base for presenters that holds one attached view and a CompositeDisposable of running
 * RxJava subscriptions, and turns stream errors into view feedback. attachView creates the
 * composite, so it must run before any subclass adds a subscription. detachView disposes
 * everything and nulls both view and composite, so no callback reaches a view that is gone.
 * createErrorConsumer builds the onError handler that subclasses pass to subscribe.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiException;
import app.api.SmasService;
import io.reactivex.disposables.CompositeDisposable;
import retrofit2.HttpException;
import io.reactivex.functions.Consumer;
import app.view.BaseView;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.ui.activity.LoginActivity;
import com.jalrolix.smasplus.R;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

public class BasePresenter<V extends BaseView> {
    protected CompositeDisposable disposables;
    private volatile V view;
    protected SmasService apiService;

    /**
     * Casts without a check, so only HttpException may be passed. A 401 status opens the login
     * screen whatever the flags are; any other status shows the not-connected string, and only
     * when showMessage is set.
     */
    private void handleUnauthorizedOrNetworkError(Throwable throwable, boolean showMessage, boolean hideMessage) {
        String message = SMASApp.getInstance().getString(R.string.err_network_not_connected);
        // an expired session sends the user back to the login screen
        if (((HttpException) throwable).code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            LoginActivity.startLogin(SMASApp.getCurrentActivity());
        } else if (showMessage) {
            this.view.showMessage(message, hideMessage);
        }
    }

    /**
     * Unlike the other branches, a timeout is never silent: with showMessage false it falls back
     * to a toast.
     */
    private void handleTimeout(boolean showMessage, boolean hideMessage) {
        String err = SMASApp.getInstance().getString(R.string.err_timeout);
        if (showMessage) {
            view.showMessage(err, hideMessage);
        } else {
            view.showToast(err);
        }
    }

    public void attachView(V view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    public Consumer<Throwable> createErrorConsumer(boolean hideMessage) {
        return createErrorConsumerWithFlags(hideMessage, true);
    }

    /**
     * The consumer reads the view when an error arrives, not when it is built, and closes the
     * screen first for every error. Types are checked in order: SocketTimeoutException,
     * HttpException, ApiException; anything else gets the generic no-code string.
     */
    public Consumer<Throwable> createErrorConsumerWithFlags(boolean hideMessage, boolean showMessage) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.closeScreen();
                String message = throwable.getMessage();
                Throwable cause = throwable.getCause();
                if (throwable instanceof SocketTimeoutException) {
                    handleTimeout(showMessage, hideMessage);
                } else if (throwable instanceof HttpException) {
                    handleUnauthorizedOrNetworkError(throwable, showMessage, hideMessage);
                } else if (throwable instanceof ApiException) {
                    handleApiError(throwable, showMessage, hideMessage);
                } else {
                    String errMsg = SMASApp.getInstance().getString(R.string.service_reponse_error_no_code);
                    if (showMessage) {
                        view.showMessage(errMsg, hideMessage);
                    }
                }
            }
        };
    }

    /**
     * An ERROR_NETWORK_NOT_AVAILABLE code (any case), as the subclasses' offline branches produce,
     * swaps in the not-available string. A null code matches neither constant. Empty text falls
     * back to the generic string, and a token-validation failure always passes hideMessage as
     * true.
     */
    protected void handleApiError(Throwable throwable, boolean showMessage, boolean hideMessage) {
        ApiException apiErr = (ApiException) throwable;
        String text = apiErr.getMessage();
        String code = apiErr.getCode();
        if ("ERROR_NETWORK_NOT_AVAILABLE".equalsIgnoreCase(code)) {
            text = SMASApp.getInstance().getString(R.string.err_network_not_available);
        }
        if (TextUtils.isEmpty(text)) {
            text = SMASApp.getInstance().getString(R.string.service_reponse_error_no_code);
        }
        if (showMessage) {
            if ("ERROR_CODE_VALIDATE_TOKEN_FAIL".equalsIgnoreCase(code)) {
                view.showMessage(text, true);
            } else {
                view.showMessage(text, hideMessage);
            }
        }
    }

    public void destroy() {
        this.detachView(this.view);
    }

    /**
     * Detaches the view that is attached now.
     */
    public void detachView() {
        this.detachView(this.view);
    }

    public void detachView(V paramV) {
        if (this.disposables != null) {
            this.disposables.clear();
            this.disposables = null;
        }
        this.view = null;
    }

    protected V getView() {
        return this.view;
    }
}
