/*
 * Screen contract that receives one announcement's detail response, alongside BaseView's message
 * and progress methods.
 */
package app.view;

import com.jalrolix.smas.model.AnnouncementDetailResponse;

public interface AnnouncementDetailView extends BaseView {
    void showAnnouncementDetail(AnnouncementDetailResponse data);
}
