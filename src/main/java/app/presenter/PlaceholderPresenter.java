package app.presenter;

/**
 * File name : PlaceholderPresenter.java
 */
public class PlaceholderPresenter extends BasePresenter<Object> {
}
