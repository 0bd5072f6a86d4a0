/*
 * Loads school weeks, and then the teaching schedule for a chosen week, through a
 * ScheduleRepository built on the same SmasService as the inherited apiService. Each result is
 * delivered to the view on the main thread, and failures are routed to the shared error consumer.
 */
package app.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.api.ApiClient;
import app.api.ScheduleRepository;
import app.api.SmasService;
import app.view.SchoolWeekCallback;

import java.util.List;

public class ListLoadPresenter extends BasePresenter<SchoolWeekCallback> {

    private ScheduleRepository dataSource;

    public ListLoadPresenter() {
        SmasService smasService = ApiClient.getSmasApi();
        this.apiService = smasService;
        // The repository owns the requests here; this presenter adds no network check and no
        // subscribeOn.
        this.dataSource = new ScheduleRepository(smasService);
    }

    private void showItems(List items) throws Exception {
        getView().closeScreen();
        getView().showSchoolWeeks(items);
    }

    private void showFilteredItems(List items) throws Exception {
        getView().closeScreen();
        getView().showScheduleDays(items);
    }

    public void loadItems() {
        getView().dismissDialog2();
        disposables.add(dataSource.getSchoolWeeks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    showItems(result);
                }, createErrorConsumer(false)));
    }

    public void loadItemsFor(String query, String weekId, long value) {
        getView().dismissDialog2();
        // query, weekId and value are passed to getTeachingSchedule unchanged.
        disposables.add(dataSource.getTeachingSchedule(query, weekId, value)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    showFilteredItems(result);
                }, createErrorConsumer(false)));
    }
}
