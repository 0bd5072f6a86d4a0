package app.presenter;

import app.view.BaseView;

/**
 * File name : PlaceholderPresenter.java
 */
public class PlaceholderPresenter extends BasePresenter<BaseView> {
}
