/*
 * Maps VNEN evaluation kinds to drawable icon resources, with NONE holding 0, which is not a valid
 * resource id. from matches a string against constant names ignoring case and returns NONE when
 * nothing matches, so "tbm_ca_nam" gives TBM_CA_NAM; a null argument throws because toLowerCase is
 * called on it.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smasplus.R;

public enum EvaluationVNENType {
	NHAN_XET_MON_HOC (R.drawable.ic_evaluation_vnen_nhan_xet_mon_hoc),
	BIEU_HIEN_NOI_BAT (R.drawable.ic_evaluation_vnen_bieu_hien_noi_bat),
	KIEM_TRA_DINH_KY_GIUA_KY (R.drawable.ic_evaluation_vnen_giua_ky),
	KIEM_TRA_DINH_KY_CUOI_KY (R.drawable.ic_evaluation_vnen_cuoi_ky),
	TBM_HOC_KY (R.drawable.ic_evaluation_vnen_hoc_ky),
	TBM_CA_NAM (R.drawable.ic_evaluation_vnen_ca_nam),
	NOI_DUNG_CHUA_HOAN_THANH (R.drawable.ic_evaluation_vnen_nhan_xet_mon_hoc),
	XEP_LOAI_NANG_LUC (R.drawable.ic_evaluation_vnen_xep_loai_nang_luc),
	XEP_LOAI_PHAM_CHAT (R.drawable.ic_evaluation_vnen_xep_loai_pham_chat),

	NONE (0)
	;

	private int resId;

	EvaluationVNENType(int resId) {
		this.resId = resId;
	}

	public static EvaluationVNENType from(String string) {
		EvaluationVNENType[] values = EvaluationVNENType.values();
		EvaluationVNENType type = NONE;
		for (EvaluationVNENType evaluationType : values) {
			if (evaluationType.name().toLowerCase().equals(string.toLowerCase())) {
				type = evaluationType;
				break;
			}
		}
		return type;
	}

	public int getResId() {
		return resId;
	}
}
