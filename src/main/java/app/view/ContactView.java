/*
 * Screen contract that receives class-in-charge detail and a school-level contact list, with its
 * own show and hide loading pair.
 */
package app.view;

import com.jalrolix.smas.model.response.ClassInChargeResponse;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;

public interface ContactView extends BaseView {
    void showContactLoading();
    void hideContactLoading();
    void showClassInChargeDetail(ClassInChargeResponse data);
    void showContacts(ContactSchoolLevelList data);
}
