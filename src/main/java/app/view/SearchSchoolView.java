/*
 * Screen contract that receives one page of school search results with its page number.
 */
package app.view;

import com.jalrolix.smas.model.SearchSchoolItem;

import java.util.List;

public interface SearchSchoolView extends BaseView {
    void showSchoolSearchResults(List<SearchSchoolItem> lst, int page);
}
