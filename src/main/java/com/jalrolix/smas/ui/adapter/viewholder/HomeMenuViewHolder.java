/*
 * Shows one home-screen menu tile as an icon and label, sized to a quarter of the screen width,
 * and reports taps through a PageCallback. bind stores the model, turns its key into a menu id
 * with resolveMenuId, then picks the icon for that id with getMenuIconRes, so the id must be
 * resolved first. The click listener set in the constructor reads the menuId field at tap time, so
 * after each rebind taps report the current tile's id.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.HomeListMenuModel;
import com.jalrolix.smasplus.R;

import app.listener.PageCallback;

public class HomeMenuViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgMenu)
    public ImageView mImageMenu;
    @BindView(R.id.tvMenu)
    public TextView mTvMenu;
    @BindView(R.id.rootView)
    View rootView;
    private Context context;
    private HomeListMenuModel menuModel;
    /**
     * Menu id from the last bind; it stays 0 until bind runs, so a tap before binding passes 0 to
     * the callback.
     */
    private int menuId;

    public HomeMenuViewHolder(Context context, View itemView, PageCallback callback) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(view -> onMenuClick(callback, view));

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        // Four tiles per row: on a 1080-pixel-wide screen each tile is 270 pixels wide, with any
        // remainder pixels dropped by integer division.
        int tileWidth = widthPixels / 4;
        // The cast assumes rootView carries RecyclerView.LayoutParams; any other params type
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        layoutParams.width = tileWidth;
        rootView.setLayoutParams(layoutParams);
        itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Release-type actions restore full opacity; every other action, such as a press
                // or a move, dims the icon to 60%.
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL
                        || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE
                        || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
                    mImageMenu.setAlpha(1f);

                } else {
                    mImageMenu.setAlpha(0.6f);
                }
                // Returning false leaves the event unconsumed, so the click listener still fires.
                return false;
            }
        });
        // Starts at full opacity before any touch arrives.
        mImageMenu.setAlpha(1f);
    }

    /**
     * Maps the model's key string to a menu id; an unknown key yields 0, and a null key throws
     * NullPointerException in the string switch. Example: "SO_DIEM" gives R.id.menu_so_diem.
     */
    private int resolveMenuId() {
        String key = menuModel.getKey();
        switch (key) {
            case "LIEN_LAC":
                return R.id.menu_lien_lac;
            case "BE_NGOAN":
                return R.id.menu_be_ngoan;
            case "HANH_KIEM":
                return R.id.menu_hanh_kiem;
            case "SO_DIEM":
                return R.id.menu_so_diem;
            case "VI_PHAM":
                return R.id.menu_vi_pham;
            case "DIEM_DANH":
                return R.id.menu_diem_danh;
            case "LICH_BAO_GIANG":
                return R.id.menu_bao_giang;
            case "DANH_GIA_HOAT_DONG":
                return R.id.menu_danh_gia_hoat_dong;
            case "HO_SO":
                return R.id.menu_ho_so;
            case "QUAN_LY_THONG_BAO":
                return R.id.menu_quan_ly_thong_bao;
            case "CAN_DO":
                return R.id.menu_can_do_suc_khoe;
            case "DON_NGHI_HOC":
                return R.id.menu_don_nghi_hoc;
            case "SO_DANH_GIA_VNEN":
                return R.id.menu_so_danh_gia_vnen;
            case "CAU_CHUYEN_LOP_HOC":
                return R.id.menu_cau_chuyen_lop_hoc;
            case "THONG_KE":
                return R.id.menu_thong_ke;
            case "DANH_GIA_PHAT_TRIEN":
                return R.id.menu_danh_gia_phat_trien;
            case "SO_DANH_GIA":
                return R.id.menu_so_danh_gia;
            case "GUI_TIN_GIAO_VIEN":
                return R.id.menu_gui_tin_nhan_gv;
            default:
                return 0;
        }
    }

    /**
     * Maps menuId to its drawable; any id without a case, including the 0 from an unknown key,
     * falls back to the ic_hanh_kiem icon, so unknown tiles still show an image.
     */
    private int getMenuIconRes() {
        switch (menuId) {
            case R.id.menu_lien_lac:
                return R.drawable.ic_lien_lac;
            case R.id.menu_be_ngoan:
                return R.drawable.ic_be_ngoan;
            case R.id.menu_hanh_kiem:
                return R.drawable.ic_hanh_kiem;
            case R.id.menu_so_diem:
                return R.drawable.ic_so_diem;
            case R.id.menu_vi_pham:
                return R.drawable.ic_vi_pham;
            case R.id.menu_diem_danh:
                return R.drawable.ic_diem_danh;
            case R.id.menu_bao_giang:
                return R.drawable.ic_lich_bao_giang;
            case R.id.menu_danh_gia_hoat_dong:
                return R.drawable.ic_so_danh_gia_hoat_dong;
            case R.id.menu_ho_so:
                return R.drawable.ic_ho_so;
            case R.id.menu_quan_ly_thong_bao:
                return R.drawable.ic_quan_ly_thong_bao;
            case R.id.menu_can_do_suc_khoe:
                return R.drawable.ic_can_do;
            case R.id.menu_don_nghi_hoc:
                return R.drawable.ic_don_nghi_hoc;
            case R.id.menu_so_danh_gia_vnen:
                return R.drawable.ic_so_danh_gia_vnen;
            case R.id.menu_cau_chuyen_lop_hoc:
                return R.drawable.ic_cau_chuyen_lop_hoc;
            case R.id.menu_thong_ke:
                return R.drawable.ic_thong_ke;
            case R.id.menu_danh_gia_phat_trien:
                return R.drawable.ic_so_danh_gia_phat_trien;
            case R.id.menu_so_danh_gia:
                return R.drawable.ic_so_danh_gia;
            case R.id.menu_gui_tin_nhan_gv:
                return R.drawable.ic_gui_tin_gv;
        }
        return R.drawable.ic_hanh_kiem;
    }

    /**
     * A null callback makes taps do nothing.
     */
    private void onMenuClick(PageCallback callback, View view) {
        if (callback != null) callback.onPageSelected(menuId);
    }

    /**
     * Order matters here: menuId is updated before getMenuIconRes reads it, while the label text
     * comes from the model's value, independent of the key.
     */
    public void bind(HomeListMenuModel menuModel) {
        this.menuModel = menuModel;
        this.menuId = resolveMenuId();
        mTvMenu.setText(this.menuModel.getValue());
        mImageMenu.setImageResource(getMenuIconRes());
    }
}
