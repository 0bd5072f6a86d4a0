/*
 * Screen contract that receives the class block list, with its own show and hide loading pair.
 */
package app.view;

import com.jalrolix.smas.model.ClassBlockData;

import java.util.List;

public interface ClassBlockView extends BaseView {
    void showClassBlocks(List<ClassBlockData> data);
    void showBlockLoading();
    void hideBlockLoading();
}
