/*
 * Screen contract that receives the choose-class response, with its own show and hide loading
 * pair.
 */
package app.view;

import com.jalrolix.smas.model.ScoreListChooseClassResponse;

public interface ScoreChooseClassView extends BaseView {
    void showChooseClassLoading();
    void hideChooseClassLoading();
    void showChooseClass(ScoreListChooseClassResponse data);
}
