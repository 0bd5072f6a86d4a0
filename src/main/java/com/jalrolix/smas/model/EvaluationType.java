package com.jalrolix.smas.model;

import com.jalrolix.smasplus.R;

/**
 * Each constant maps to its background drawable. The numbered comments give each constant's
 * ordinal, and inserting or reordering constants shifts every later ordinal.
 */
public enum EvaluationType {

	//	0: nhận xét
	NX (R.drawable.bg_evaluation_nx),
	//	1: điểm giữa kì
	DGGK (R.drawable.bg_evaluation_blue2),
	//	2: điểm cuối kì
	DGCK (R.drawable.bg_evaluation_orange2),
	//	3: kiểm tra giữa kì
	KTGK (R.drawable.bg_evaluation_blue4),
	//	4: kiểm tra cuối kì
	KTCK (R.drawable.bg_evaluation_orange4),
	//	5: điểm nhận xét lần 1 ở giữa kì
	NLGK1 (R.drawable.bg_evaluation_blue2),
	//	6: điểm nhận xét lần 2 ở giữa kì
	NLGK2 (R.drawable.bg_evaluation_blue3),
	//	7: điểm nhận xét lần 3 ở giữa kì
	NLGK3 (R.drawable.bg_evaluation_blue4),
	//	8: điểm nhận xét lần 1 ở cuối kì
	NLCK1 (R.drawable.bg_evaluation_orange2),
	//	9: điểm nhận xét lần 2 ở cuối kì
	NLCK2 (R.drawable.bg_evaluation_orange3),
	//	10: điểm nhận xét lần 3 ở cuối kì
	NLCK3 (R.drawable.bg_evaluation_orange4),
	NLGK4 (R.drawable.bg_evaluation_blue4n),
	NLGK5 (R.drawable.bg_evaluation_blue5),
	NLGK6 (R.drawable.bg_evaluation_blue6),
	NLGK7 (R.drawable.bg_evaluation_blue7),
	NLGK8 (R.drawable.bg_evaluation_blue8),
	NLGK9 (R.drawable.bg_evaluation_blue9),
	NLGK10 (R.drawable.bg_evaluation_blue10),
	NLCK4 (R.drawable.bg_evaluation_orange4n),
	NLCK5 (R.drawable.bg_evaluation_orange5),
	NLCK6 (R.drawable.bg_evaluation_orange6),
	NLCK7 (R.drawable.bg_evaluation_orange7),
	NLCK8 (R.drawable.bg_evaluation_orange8),
	NLCK9 (R.drawable.bg_evaluation_orange9),
	NLCK10 (R.drawable.bg_evaluation_orange10),
	
	// Phẩm chất giữa kì
	PCGK1 (R.drawable.bg_evaluation_blue1),
	PCGK2 (R.drawable.bg_evaluation_blue2),
	PCGK3 (R.drawable.bg_evaluation_blue3),
	PCGK4 (R.drawable.bg_evaluation_blue4),
	PCGK5 (R.drawable.bg_evaluation_blue4),
	
	// Phẩm chất cuối kì
	PCCK1 (R.drawable.bg_evaluation_orange1),
	PCCK2 (R.drawable.bg_evaluation_orange2),
	PCCK3 (R.drawable.bg_evaluation_orange3),
	PCCK4 (R.drawable.bg_evaluation_orange4),
	PCCK5 (R.drawable.bg_evaluation_orange4),

	/**
	 * Has no drawable (0). from returns it when no name matches.
	 */
	NONE (0)
	;

	private int mColor;

	EvaluationType(int color) {
		this.mColor = color;
	}

	/**
	 * Matches names without regard to case, so "nx" gives NX. An unknown name gives NONE. A null
	 * argument throws on toLowerCase.
	 */
	public static EvaluationType from(String string) {
		EvaluationType[] values = EvaluationType.values();
		EvaluationType type = NONE;
		for (EvaluationType evaluationType : values) {
			if (evaluationType.name().toLowerCase().equals(string.toLowerCase())) {
				type = evaluationType;
				break;
			}
		}
		return type;
	}

	public int getColor() {
		return mColor;
	}

}
