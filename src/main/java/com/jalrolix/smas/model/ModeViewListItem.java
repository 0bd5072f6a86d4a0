/*
 * Gson model for one mode-view entry: an int id, name and code strings, and two lists of
 * ViewSubOptionItem read from separate JSON keys. Only the name and id can be changed after
 * parsing, through their setters, and the lists are handed out as stored.
 */
package com.jalrolix.smas.model;

import java.util.List;

public class ModeViewListItem {

    /**
     * Fixed int codes; no method in this class reads them, and some pairs share a value.
     */
    public static final int TIN_NHAN_DIEM = 2;
    public static final int DIEM_DOT = 26;
    /**
     * CHUYEN_CAN_MAM_NON and CHUYEN_CAN are both 33, so a switch statement can hold only one of
     * them as a case label; the same holds for the two constants equal to 30 below.
     */
    public static final int CHUYEN_CAN_MAM_NON = 33;
    public static final int CHUYEN_CAN = 33;
    public static final int TIN_NHAN_TRAO_DOI_MAM_NON = 30;
    public static final int TIN_NHAN_TRAO_DOI = 30;
    public static final int THOI_KHOA_BIEU = 28;
    public static final int KET_QUA_HOC_KY = 19;

    public static final int DIEM_THI_HOC_KY = 39;
    public static final int NHAN_XET_THANG_VNEN = 40;
    public static final int LICH_THI = 43;
    public static final int KET_QUA_KY_THI = 44;

    public static final int KET_QUA_CUOI_KY_TT22 = 45;
    public static final int KET_QUA_GIUA_KY_TT22 = 46;

    public static final int BE_NGOAN_THANG = 49;
    public static final int BE_NGOAN_TUAN = 48;
    public static final int THUC_DON_NGAY = 50;
    public static final int THUC_DON_TUAN = 51;
    public static final int CAN_DO_SUC_KHOE = 52;
    public static final int DANH_GIA_SU_PHAT_TRIEN = 53;
    public static final int DANH_GIA_HOAT_DONG_HANG_NGAY = 54;

    @com.google.gson.annotations.SerializedName(value = "mode_view_id")
    private int modeViewId;

    @com.google.gson.annotations.SerializedName(value = "mode_name")
    private String modeName;

    @com.google.gson.annotations.SerializedName(value = "mode_code")
    private String modeCode;

    /**
     * Either list stays null when its key is absent from the JSON, since Gson leaves unmatched
     * fields at their default.
     */
    @com.google.gson.annotations.SerializedName(value = "view_sub_option")
    private List<ViewSubOptionItem> viewSubOption;

    @com.google.gson.annotations.SerializedName(value = "view_sub_option_2")
    private List<ViewSubOptionItem> viewSubOption2;

    public String getModeCode() {
        return modeCode;
    }

    public String getModeName() {
        return modeName;
    }

    public int getModeViewId() {
        return modeViewId;
    }

    public List<ViewSubOptionItem> getViewSubOption() {
        return viewSubOption;
    }

    public List<ViewSubOptionItem> getViewSubOption2() {
        return viewSubOption2;
    }
    public void setModeName(String modeName) {
        this.modeName = modeName;
    }
    public void setModeViewId(int modeViewId) {
        this.modeViewId = modeViewId;
    }
}
