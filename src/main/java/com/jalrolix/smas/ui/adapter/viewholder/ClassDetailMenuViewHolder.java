/*
 * Displays one menu tile of a class detail screen, maps its text key to a menu id and an icon, and
 * passes that id to a callback on tap. bind stores the model, derives menuId through getMenuId,
 * then picks the icon through getIconRes, which reads menuId, so that order matters. A touch
 * listener dims the icon while the tile is pressed without taking over the click.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.HomeListMenuModel;
import com.jalrolix.smasplus.R;

import app.listener.IndexCallback;

public class ClassDetailMenuViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvMenu)
    public TextView mTvMenu;
    @BindView(R.id.imgMenu)
    public ImageView mImageMenu;

    /**
     * Set by bind; menuId is derived from it and stays 0 until the first bind, so a tap before
     * binding reports 0.
     */
    private HomeListMenuModel menuModel;
    private int menuId;
    private Context context;

    public ClassDetailMenuViewHolder(Context context, View itemView, final IndexCallback callback) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        // The click listener reads menuId only when tapped, so it reports whatever the most recent
        // bind stored.
        itemView.setOnClickListener(view -> onMenuClick(callback, view));

        // Dim the icon while the item is pressed
        itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Release or cancel restores full opacity; any other action, such as down or move,
                // sets 0.6. For a press, DOWN gives 0.6 and the later UP gives 1.0.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                        || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
                    mImageMenu.setAlpha(1.0f);
                } else {
                    mImageMenu.setAlpha(0.6f);
                }
                // Returning false leaves the event unconsumed, so the click listener still fires.
                return false;
            }
        });
        // Starts at full opacity so a fresh tile is not dimmed.
        mImageMenu.setAlpha(1.0f);
    }

    private void onMenuClick(IndexCallback callback, View v) {
        // A null callback makes the tap do nothing.
        if (callback != null) {
            callback.onIndexSelected(menuId);
        }
    }

    /**
     * Maps a model key to a menu id, for example "SO_DIEM" to R.id.menu_so_diem. An unknown key
     * gives 0, and a null key throws NullPointerException because a switch on a String
     * dereferences it.
     */
    private int getMenuId() {
        switch (menuModel.getKey()) {
            case "HANH_KIEM":
                return R.id.menu_hanh_kiem;
            case "BE_NGOAN":
                return R.id.menu_be_ngoan;
            case "VI_PHAM":
                return R.id.menu_vi_pham;
            case "LIEN_LAC":
                return R.id.menu_lien_lac;
            case "SO_DIEM":
                return R.id.menu_so_diem;
            case "DIEM_DANH":
                return R.id.menu_diem_danh;
            case "QUAN_LY_THONG_BAO":
                return R.id.menu_quan_ly_thong_bao;
            case "THONG_KE":
                return R.id.menu_thong_ke;
            case "HO_SO":
                return R.id.menu_ho_so;
            case "DANH_GIA_HOAT_DONG":
                return R.id.menu_danh_gia_hoat_dong;
            case "DANH_GIA_PHAT_TRIEN":
                return R.id.menu_danh_gia_phat_trien;
            case "LICH_BAO_GIANG":
                return R.id.menu_bao_giang;
            case "DON_NGHI_HOC":
                return R.id.menu_don_nghi_hoc;
            case "SO_DANH_GIA":
                return R.id.menu_so_danh_gia;
            case "SO_DANH_GIA_VNEN":
                return R.id.menu_so_danh_gia_vnen;
            case "CAN_DO":
                return R.id.menu_can_do_suc_khoe;
            case "CAU_CHUYEN_LOP_HOC":
                return R.id.menu_cau_chuyen_lop_hoc;
            default:
                return 0;
        }
    }

    /**
     * Maps menuId to a drawable. Any id without a case, including 0 from an unknown key, falls
     * back to ic_hanh_kiem, so an unknown key shows that icon while a tap reports 0.
     */
    private int getIconRes() {
        switch (menuId) {
            case R.id.menu_hanh_kiem:
                return R.drawable.ic_hanh_kiem;
            case R.id.menu_quan_ly_thong_bao:
                return R.drawable.ic_quan_ly_thong_bao;
            case R.id.menu_ho_so:
                return R.drawable.ic_ho_so;
            case R.id.menu_danh_gia_hoat_dong:
                return R.drawable.ic_so_danh_gia_hoat_dong;
            case R.id.menu_vi_pham:
                return R.drawable.ic_vi_pham;
            case R.id.menu_thong_ke:
                return R.drawable.ic_thong_ke;
            case R.id.menu_be_ngoan:
                return R.drawable.ic_be_ngoan;
            case R.id.menu_so_danh_gia_vnen:
                return R.drawable.ic_so_danh_gia_vnen;
            case R.id.menu_diem_danh:
                return R.drawable.ic_diem_danh;
            case R.id.menu_lien_lac:
                return R.drawable.ic_lien_lac;
            case R.id.menu_so_diem:
                return R.drawable.ic_so_diem;
            case R.id.menu_can_do_suc_khoe:
                return R.drawable.ic_can_do;
            case R.id.menu_so_danh_gia:
                return R.drawable.ic_so_danh_gia;
            case R.id.menu_danh_gia_phat_trien:
                return R.drawable.ic_so_danh_gia_phat_trien;
            case R.id.menu_bao_giang:
                return R.drawable.ic_lich_bao_giang;
            case R.id.menu_don_nghi_hoc:
                return R.drawable.ic_don_nghi_hoc;
            case R.id.menu_cau_chuyen_lop_hoc:
                return R.drawable.ic_cau_chuyen_lop_hoc;
            default:
                return R.drawable.ic_hanh_kiem;
        }
    }

    /**
     * The label comes straight from getValue, while the icon goes from key to menuId to drawable,
     * for example "DIEM_DANH" to R.id.menu_diem_danh to ic_diem_danh.
     */
    public void bind(HomeListMenuModel menu) {
        this.menuModel = menu;
        this.menuId = getMenuId();
        mTvMenu.setText(menuModel.getValue());
        mImageMenu.setImageResource(getIconRes());
    }

}
