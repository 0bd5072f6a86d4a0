/*
 * Holds integer arrays of attribute ids plus int constants that give positions inside those
 * arrays. Within every array the ids run in ascending order, and each INDEX constant's value
 * equals the number that ends its name. A constant names a position only in the array written
 * before INDEX; the same id often sits at different positions in different arrays, so constants
 * cannot be swapped between arrays. Because reads by position depend on order, adding or removing
 * an id means renumbering every constant after it. The arrays are final only as references, so
 * their elements stay writable and any write would be seen by every reader.
 */
package app.res;

// Attribute arrays for styled views, each named after its first attribute id and its length,
// followed by the positions of single attributes within those arrays.
// aapt 1 gives attributes type id 0x01, so the three arrays read by CustomTabLayout,
// CustomNewScoreInputKeyboard and MaxHeightScrollView hold 0x7f01 ids with the entry numbers of
// their names; res/values/public.xml pins the attributes read at those ids.
public final class StyleableAttrs {
	/**
	 * Twenty-nine ids with constants for positions 0 to 3, 7, 9, 10, 12 to 15, 17, 20, 22 and 25
	 * to 28, so INDEX_28 reads the last id, 2130772618. Its first id differs from the first id of
	 * ATTRS_7F040032_6 although both names share the 7F040032 prefix, so the two must not be
	 * confused.
	 */
	public static final int[] ATTRS_7F040032_29 = new int[] {2130772018, 2130772019, 2130772020, 2130772155, 2130772156, 2130772157, 2130772158, 2130772159,
		2130772160, 2130772192, 2130772198, 2130772199, 2130772218, 2130772268, 2130772273, 2130772278,
		2130772279, 2130772282, 2130772294, 2130772304, 2130772403, 2130772416, 2130772434, 2130772438,
		2130772439, 2130772535, 2130772538, 2130772608, 2130772618};

	/**
	 * The single id 16842931 also opens ATTRS_010100B3_7 and ATTRS_010100B3_4; position 0 is the
	 * only valid index.
	 */
	public static final int[] ATTRS_010100B3_1 = new int[] {16842931};
	/**
	 * One element, so ATTRS_0101013F_1_INDEX_0 is its only valid position.
	 */
	public static final int[] ATTRS_0101013F_1 = new int[] {16843071};
	/**
	 * Zero-length, so it has no valid index; any read at position 0 would fall outside it.
	 */
	public static final int[] ATTRS_EMPTY = new int[] {};
	/**
	 * Constants name positions 0 and 2 to 5; for example INDEX_5 reads 2130969226, the last of the
	 * six.
	 */
	public static final int[] ATTRS_7F040032_6 = new int[] {2130968626, 2130968627, 2130968734, 2130968876, 2130969146, 2130969226};

	public static final int[] ATTRS_7F040100_2 = new int[] {2130968832, 2130968903};

	/**
	 * INDEX_0 to INDEX_7 cover all eight positions; 16842994 at position 0 here sits at position 1
	 * of ATTRS_010100D0_3.
	 */
	public static final int[] ATTRS_010100F2_8 = new int[] {16842994, 2130968674, 2130968675, 2130968995, 2130968996, 2130969021, 2130969111, 2130969112};

	/**
	 * Same six ids in the same order as ATTRS_0101011C_6_DUPLICATE; 16843156 at position 1 here
	 * sits at 2 in ATTRS_0101000E_6 and at 4 in ATTRS_01010002_23.
	 */
	public static final int[] ATTRS_0101011C_6 = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	/**
	 * 16842960 at position 0 also appears in ATTRS_0101000E_6, ATTRS_01010002_23 and
	 * ATTRS_010100D0_3, and 16843161 at position 1 is position 0 of ATTRS_01010199_4.
	 */
	public static final int[] ATTRS_010100D0_2 = new int[] {16842960, 16843161};

	public static final int[] ATTRS_01010199_4 = new int[] {16843161, 16843849, 16843850, 16843851};

	/**
	 * Constants cover positions 1 to 3 only; position 0 holds 16843033.
	 */
	public static final int[] ATTRS_01010119_4 = new int[] {16843033, 2130969130, 2130969214, 2130969215};

	/**
	 * 16843074 at position 0 reappears at position 2 of ATTRS_01010124_14.
	 */
	public static final int[] ATTRS_01010142_4 = new int[] {16843074, 2130969211, 2130969212, 2130969213};

	/**
	 * 16842804 at position 0 also opens ATTRS_01010034_11; all seven positions have constants.
	 */
	public static final int[] ATTRS_01010034_7 = new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

	/**
	 * Constants cover 1 to 6, 8 and 9; positions 7 and 10 hold 2130968862 and 2130969178, which
	 * ATTRS_01010095_13 keeps at 11 and 12.
	 */
	public static final int[] ATTRS_01010034_11 = new int[] {16842804, 2130968621, 2130968622, 2130968623, 2130968624, 2130968625, 2130968853, 2130968862,
		2130968920, 2130968991, 2130969178};

	/**
	 * 121 ids, eight per row with one in the last; constants name 0, 1, 80 and 110 to 120, so
	 * INDEX_80 reads 2130969033 and INDEX_120 reads the last id, 2130969284. Inserting an id
	 * anywhere after position 1 would shift INDEX_80 and every constant from 110 up.
	 */
	public static final int[] ATTRS_01010057_121 = new int[] {
		16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
		2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
		2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
		2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
		2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968620, 2130968654, 2130968668,
		2130968669, 2130968670, 2130968671, 2130968672, 2130968677, 2130968678, 2130968697, 2130968702,
		2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751,
		2130968752, 2130968755, 2130968775, 2130968803, 2130968804, 2130968805, 2130968808, 2130968810,
		2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968886, 2130968901, 2130968993,
		2130968994, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003,
		2130969033, 2130969034, 2130969035, 2130969041, 2130969043, 2130969050, 2130969051, 2130969052,
		2130969053, 2130969096, 2130969097, 2130969098, 2130969099, 2130969127, 2130969128, 2130969150,
		2130969189, 2130969190, 2130969191, 2130969192, 2130969194, 2130969195, 2130969196, 2130969197,
		2130969200, 2130969201, 2130969228, 2130969229, 2130969230, 2130969231, 2130969273, 2130969275,
		2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
		2130969284
	};

	public static final int[] ATTRS_7F040027_1 = new int[] {2130968615};

	/**
	 * 16843173 at position 0 also opens ATTRS_010101A5_2, whose position 1 holds a different id.
	 */
	public static final int[] ATTRS_010101A5_3 = new int[] {16843173, 16843551, 2130968616};

	public static final int[] ATTRS_01010107_3 = new int[] {16843015, 2130968679, 2130968680};

	public static final int[] ATTRS_7F040156_2 = new int[] {2130968918, 2130969137};

	/**
	 * Opens with 16842931 like ATTRS_010100B3_1 and ATTRS_010100B3_4, but the ids after it differ,
	 * so indices of those arrays do not carry over past position 0.
	 */
	public static final int[] ATTRS_010100B3_7 = new int[] {16842931, 2130968923, 2130968924, 2130968925, 2130968972, 2130968982, 2130968983};

	public static final int[] ATTRS_7F04002A_8 = new int[] {2130968618, 2130968619, 2130968631, 2130968743, 2130968819, 2130968873, 2130969126, 2130969206};

	/**
	 * Six consecutive ids, 2130772255 to 2130772260.
	 */
	public static final int[] ATTRS_7F04011F_6 = new int[] {2130772255, 2130772256, 2130772257, 2130772258, 2130772259, 2130772260};

	public static final int[] ATTRS_01010532_10 = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130968861, 2130968869, 2130968870, 2130968871,
		2130969254};

	public static final int[] ATTRS_0101019D_12 = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
		16844049, 16844050, 16844051};

	public static final int[] ATTRS_010101A5_2 = new int[] {16843173, 16844052};

	/**
	 * 16842927 at position 0 also opens ATTRS_010100AF_29, but position 1 differs: 16842948 here
	 * against 16843072 there.
	 */
	public static final int[] ATTRS_010100AF_9 = new int[] {16842927, 16842948, 16843046, 16843047, 16843048, 2130968807, 2130968809, 2130969018, 2130969108};

	/**
	 * Constants name positions 0 and 3 only, reading 16842931 and 16843137.
	 */
	public static final int[] ATTRS_010100B3_4 = new int[] {16842931, 16842996, 16842997, 16843137};

	public static final int[] ATTRS_010102AC_2 = new int[] {16843436, 16843437};

	/**
	 * Shares 16842766, 16843230 and 16843231 with ATTRS_01010002_23, where they sit at 1, 5 and 6
	 * instead of 0, 3 and 4; its last id, 16843232, does not occur there.
	 */
	public static final int[] ATTRS_0101000E_6 = new int[] {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

	/**
	 * Twenty-three ids, with a constant for every position from 0 for 16842754 to 22 for
	 * 2130969232.
	 */
	public static final int[] ATTRS_01010002_23 = new int[] {
		16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
		16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968608, 2130968617, 2130968762,
		2130968896, 2130968897, 2130969026, 2130969107, 2130969232
	};

	/**
	 * Constants cover 1, 5, 7 and 8, reading 16843052, 16843056, 2130969044 and 2130969141;
	 * 16842926 at position 0 is position 1 of ATTRS_01010057_121.
	 */
	public static final int[] ATTRS_010100AE_9 = new int[] {
		16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969044, 2130969141
	};

	/**
	 * Constants name 0 and 2; 16843126 at position 0 sits at position 1 of ATTRS_010100B2_5.
	 */
	public static final int[] ATTRS_01010176_3 = new int[] {16843126, 16843465, 2130969028};

	public static final int[] ATTRS_7F04022C_1 = new int[] {2130772524};

	public static final int[] ATTRS_7F0401C5_2 = new int[] {2130969029, 2130969032};

	/**
	 * Seventeen ids, every position named by a constant; 16842970 at position 0 is at position 1
	 * in ATTRS_01010000_5.
	 */
	public static final int[] ATTRS_010100DA_17 = new int[] {
		16842970, 16843039, 16843296, 16843364, 2130968727, 2130968758, 2130968801, 2130968874,
		2130968898, 2130968921, 2130969048, 2130969049, 2130969094, 2130969095, 2130969142, 2130969147,
		2130969274
	};

	/**
	 * Shares 16843126 at position 1 with ATTRS_01010176_3, and 2130969042 at position 4 with
	 * ATTRS_010100AF_29, which holds it at 16.
	 */
	public static final int[] ATTRS_010100B2_5 = new int[] {16842930, 16843126, 16843131, 16843362, 2130969042};

	/**
	 * Same ids in the same order as ATTRS_0101011C_6 but a separate array object, so the
	 * ATTRS_0101011C_6 index constants give the same positions here, and a write to one array
	 * leaves the other as it was.
	 */
	public static final int[] ATTRS_0101011C_6_DUPLICATE = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	/**
	 * Single id 16843161, also at position 0 of ATTRS_01010199_4 and position 1 of
	 * ATTRS_010100D0_2.
	 */
	public static final int[] ATTRS_01010199_1 = new int[] {16843161};

	/**
	 * Fourteen ids; 16843074 at position 2 is the first id of ATTRS_01010142_4.
	 */
	public static final int[] ATTRS_01010124_14 = new int[] {
		16843044, 16843045, 16843074, 2130969110, 2130969129, 2130969148, 2130969149, 2130969151,
		2130969207, 2130969208, 2130969209, 2130969251, 2130969252, 2130969253
	};

	/**
	 * Constants cover 0 to 5 and 10 to 12; INDEX_10 reads 16843692 and INDEX_12, the last, reads
	 * 2130969178.
	 */
	public static final int[] ATTRS_01010095_13 = new int[] {
		16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
		16843108, 16843692, 2130968862, 2130969178
	};

	/**
	 * Constants cover 0 and 2 to 28, with position 1 holding 16843072; INDEX_16 reads 2130969042,
	 * the id ATTRS_010100B2_5 keeps at 4.
	 */
	public static final int[] ATTRS_010100AF_29 = new int[] {
		16842927, 16843072, 2130968673, 2130968739, 2130968740, 2130968763, 2130968764, 2130968765,
		2130968766, 2130968767, 2130968768, 2130969011, 2130969012, 2130969016, 2130969022, 2130969023,
		2130969042, 2130969143, 2130969144, 2130969145, 2130969216, 2130969218, 2130969219, 2130969220,
		2130969221, 2130969222, 2130969223, 2130969224, 2130969225
	};

	/**
	 * Constants name positions 0 and 4 only, reading 16842752 and 2130969205.
	 */
	public static final int[] ATTRS_01010000_5 = new int[] {16842752, 16842970, 2130969030, 2130969031, 2130969205};

	public static final int[] ATTRS_010100D4_3 = new int[] {16842964, 2130968629, 2130968630};

	/**
	 * 16842994 at position 1 is position 0 of ATTRS_010100F2_8.
	 */
	public static final int[] ATTRS_010100D0_3 = new int[] {16842960, 16842994, 16842995};

	public static final int ATTRS_7F040032_29_INDEX_0 = 0;
	public static final int ATTRS_7F040032_29_INDEX_1 = 1;
	public static final int ATTRS_7F040032_29_INDEX_2 = 2;
	public static final int ATTRS_7F040032_29_INDEX_3 = 3;
	public static final int ATTRS_7F040032_29_INDEX_7 = 7;
	public static final int ATTRS_7F040032_29_INDEX_9 = 9;
	public static final int ATTRS_7F040032_29_INDEX_10 = 10;
	public static final int ATTRS_7F040032_29_INDEX_12 = 12;
	public static final int ATTRS_7F040032_29_INDEX_13 = 13;
	public static final int ATTRS_7F040032_29_INDEX_14 = 14;
	public static final int ATTRS_7F040032_29_INDEX_15 = 15;
	public static final int ATTRS_7F040032_29_INDEX_17 = 17;
	public static final int ATTRS_7F040032_29_INDEX_20 = 20;
	public static final int ATTRS_7F040032_29_INDEX_22 = 22;
	public static final int ATTRS_7F040032_29_INDEX_25 = 25;
	public static final int ATTRS_7F040032_29_INDEX_26 = 26;
	public static final int ATTRS_7F040032_29_INDEX_27 = 27;
	/**
	 * The last position of the 29-element array; an index of 29 or more would fall outside it.
	 */
	public static final int ATTRS_7F040032_29_INDEX_28 = 28;

	/**
	 * Both single-element arrays allow only position 0.
	 */
	public static final int ATTRS_010100B3_1_INDEX_0 = 0;

	public static final int ATTRS_0101013F_1_INDEX_0 = 0;

	public static final int ATTRS_7F040032_6_INDEX_0 = 0;
	public static final int ATTRS_7F040032_6_INDEX_2 = 2;
	public static final int ATTRS_7F040032_6_INDEX_3 = 3;
	public static final int ATTRS_7F040032_6_INDEX_4 = 4;
	public static final int ATTRS_7F040032_6_INDEX_5 = 5;

	public static final int ATTRS_010100F2_8_INDEX_0 = 0;
	public static final int ATTRS_010100F2_8_INDEX_1 = 1;
	public static final int ATTRS_010100F2_8_INDEX_2 = 2;
	public static final int ATTRS_010100F2_8_INDEX_3 = 3;
	public static final int ATTRS_010100F2_8_INDEX_4 = 4;
	public static final int ATTRS_010100F2_8_INDEX_5 = 5;
	public static final int ATTRS_010100F2_8_INDEX_6 = 6;
	public static final int ATTRS_010100F2_8_INDEX_7 = 7;

	/**
	 * These positions also apply to ATTRS_0101011C_6_DUPLICATE, whose ids match element for
	 * element.
	 */
	public static final int ATTRS_0101011C_6_INDEX_0 = 0;
	public static final int ATTRS_0101011C_6_INDEX_1 = 1;
	public static final int ATTRS_0101011C_6_INDEX_2 = 2;
	public static final int ATTRS_0101011C_6_INDEX_3 = 3;
	public static final int ATTRS_0101011C_6_INDEX_4 = 4;
	public static final int ATTRS_0101011C_6_INDEX_5 = 5;

	public static final int ATTRS_010100D0_2_INDEX_0 = 0;
	public static final int ATTRS_010100D0_2_INDEX_1 = 1;

	public static final int ATTRS_01010199_4_INDEX_0 = 0;
	public static final int ATTRS_01010199_4_INDEX_1 = 1;
	public static final int ATTRS_01010199_4_INDEX_2 = 2;
	public static final int ATTRS_01010199_4_INDEX_3 = 3;

	public static final int ATTRS_01010119_4_INDEX_1 = 1;
	public static final int ATTRS_01010119_4_INDEX_2 = 2;
	public static final int ATTRS_01010119_4_INDEX_3 = 3;

	public static final int ATTRS_01010142_4_INDEX_0 = 0;
	public static final int ATTRS_01010142_4_INDEX_1 = 1;
	public static final int ATTRS_01010142_4_INDEX_2 = 2;
	public static final int ATTRS_01010142_4_INDEX_3 = 3;

	public static final int ATTRS_01010034_7_INDEX_0 = 0;
	public static final int ATTRS_01010034_7_INDEX_1 = 1;
	public static final int ATTRS_01010034_7_INDEX_2 = 2;
	public static final int ATTRS_01010034_7_INDEX_3 = 3;
	public static final int ATTRS_01010034_7_INDEX_4 = 4;
	public static final int ATTRS_01010034_7_INDEX_5 = 5;
	public static final int ATTRS_01010034_7_INDEX_6 = 6;

	public static final int ATTRS_01010034_11_INDEX_1 = 1;
	public static final int ATTRS_01010034_11_INDEX_2 = 2;
	public static final int ATTRS_01010034_11_INDEX_3 = 3;
	public static final int ATTRS_01010034_11_INDEX_4 = 4;
	public static final int ATTRS_01010034_11_INDEX_5 = 5;
	public static final int ATTRS_01010034_11_INDEX_6 = 6;
	public static final int ATTRS_01010034_11_INDEX_8 = 8;
	public static final int ATTRS_01010034_11_INDEX_9 = 9;

	public static final int ATTRS_01010057_121_INDEX_0 = 0;
	public static final int ATTRS_01010057_121_INDEX_1 = 1;
	/**
	 * Reads 2130969033, the first id of the eleventh row of ATTRS_01010057_121.
	 */
	public static final int ATTRS_01010057_121_INDEX_80 = 80;
	public static final int ATTRS_01010057_121_INDEX_110 = 110;
	public static final int ATTRS_01010057_121_INDEX_111 = 111;
	public static final int ATTRS_01010057_121_INDEX_112 = 112;
	public static final int ATTRS_01010057_121_INDEX_113 = 113;
	public static final int ATTRS_01010057_121_INDEX_114 = 114;
	public static final int ATTRS_01010057_121_INDEX_115 = 115;
	public static final int ATTRS_01010057_121_INDEX_116 = 116;
	public static final int ATTRS_01010057_121_INDEX_117 = 117;
	public static final int ATTRS_01010057_121_INDEX_118 = 118;
	public static final int ATTRS_01010057_121_INDEX_119 = 119;
	/**
	 * The last of the 121 positions.
	 */
	public static final int ATTRS_01010057_121_INDEX_120 = 120;

	public static final int ATTRS_7F040027_1_INDEX_0 = 0;

	public static final int ATTRS_01010107_3_INDEX_0 = 0;
	public static final int ATTRS_01010107_3_INDEX_1 = 1;
	public static final int ATTRS_01010107_3_INDEX_2 = 2;

	public static final int ATTRS_010100AF_9_INDEX_0 = 0;
	public static final int ATTRS_010100AF_9_INDEX_1 = 1;
	public static final int ATTRS_010100AF_9_INDEX_2 = 2;
	public static final int ATTRS_010100AF_9_INDEX_3 = 3;
	public static final int ATTRS_010100AF_9_INDEX_4 = 4;
	public static final int ATTRS_010100AF_9_INDEX_5 = 5;
	public static final int ATTRS_010100AF_9_INDEX_6 = 6;
	public static final int ATTRS_010100AF_9_INDEX_7 = 7;
	public static final int ATTRS_010100AF_9_INDEX_8 = 8;

	public static final int ATTRS_010100B3_4_INDEX_0 = 0;
	public static final int ATTRS_010100B3_4_INDEX_3 = 3;

	public static final int ATTRS_010102AC_2_INDEX_0 = 0;
	public static final int ATTRS_010102AC_2_INDEX_1 = 1;

	public static final int ATTRS_0101000E_6_INDEX_0 = 0;
	public static final int ATTRS_0101000E_6_INDEX_1 = 1;
	public static final int ATTRS_0101000E_6_INDEX_2 = 2;
	public static final int ATTRS_0101000E_6_INDEX_3 = 3;
	public static final int ATTRS_0101000E_6_INDEX_4 = 4;
	public static final int ATTRS_0101000E_6_INDEX_5 = 5;

	/**
	 * All 23 positions are named, so any insertion into ATTRS_01010002_23 renumbers constants from
	 * that point up to 22.
	 */
	public static final int ATTRS_01010002_23_INDEX_0 = 0;
	public static final int ATTRS_01010002_23_INDEX_1 = 1;
	public static final int ATTRS_01010002_23_INDEX_2 = 2;
	public static final int ATTRS_01010002_23_INDEX_3 = 3;
	public static final int ATTRS_01010002_23_INDEX_4 = 4;
	public static final int ATTRS_01010002_23_INDEX_5 = 5;
	public static final int ATTRS_01010002_23_INDEX_6 = 6;
	public static final int ATTRS_01010002_23_INDEX_7 = 7;
	public static final int ATTRS_01010002_23_INDEX_8 = 8;
	public static final int ATTRS_01010002_23_INDEX_9 = 9;
	public static final int ATTRS_01010002_23_INDEX_10 = 10;
	public static final int ATTRS_01010002_23_INDEX_11 = 11;
	public static final int ATTRS_01010002_23_INDEX_12 = 12;
	public static final int ATTRS_01010002_23_INDEX_13 = 13;
	public static final int ATTRS_01010002_23_INDEX_14 = 14;
	public static final int ATTRS_01010002_23_INDEX_15 = 15;
	public static final int ATTRS_01010002_23_INDEX_16 = 16;
	public static final int ATTRS_01010002_23_INDEX_17 = 17;
	public static final int ATTRS_01010002_23_INDEX_18 = 18;
	public static final int ATTRS_01010002_23_INDEX_19 = 19;
	public static final int ATTRS_01010002_23_INDEX_20 = 20;
	public static final int ATTRS_01010002_23_INDEX_21 = 21;
	public static final int ATTRS_01010002_23_INDEX_22 = 22;

	public static final int ATTRS_010100AE_9_INDEX_1 = 1;
	public static final int ATTRS_010100AE_9_INDEX_5 = 5;
	public static final int ATTRS_010100AE_9_INDEX_7 = 7;
	public static final int ATTRS_010100AE_9_INDEX_8 = 8;

	public static final int ATTRS_01010176_3_INDEX_0 = 0;
	public static final int ATTRS_01010176_3_INDEX_2 = 2;

	/**
	 * Both positions of the two-element array are named: 0 reads 2130969029 and 1 reads
	 * 2130969032.
	 */
	public static final int ATTRS_7F0401C5_2_INDEX_0 = 0;
	public static final int ATTRS_7F0401C5_2_INDEX_1 = 1;

	public static final int ATTRS_010100DA_17_INDEX_0 = 0;
	public static final int ATTRS_010100DA_17_INDEX_1 = 1;
	public static final int ATTRS_010100DA_17_INDEX_2 = 2;
	public static final int ATTRS_010100DA_17_INDEX_3 = 3;
	public static final int ATTRS_010100DA_17_INDEX_4 = 4;
	public static final int ATTRS_010100DA_17_INDEX_5 = 5;
	public static final int ATTRS_010100DA_17_INDEX_6 = 6;
	public static final int ATTRS_010100DA_17_INDEX_7 = 7;
	public static final int ATTRS_010100DA_17_INDEX_8 = 8;
	public static final int ATTRS_010100DA_17_INDEX_9 = 9;
	public static final int ATTRS_010100DA_17_INDEX_10 = 10;
	public static final int ATTRS_010100DA_17_INDEX_11 = 11;
	public static final int ATTRS_010100DA_17_INDEX_12 = 12;
	public static final int ATTRS_010100DA_17_INDEX_13 = 13;
	public static final int ATTRS_010100DA_17_INDEX_14 = 14;
	public static final int ATTRS_010100DA_17_INDEX_15 = 15;
	public static final int ATTRS_010100DA_17_INDEX_16 = 16;

	public static final int ATTRS_010100B2_5_INDEX_0 = 0;
	public static final int ATTRS_010100B2_5_INDEX_1 = 1;
	public static final int ATTRS_010100B2_5_INDEX_2 = 2;
	public static final int ATTRS_010100B2_5_INDEX_3 = 3;
	public static final int ATTRS_010100B2_5_INDEX_4 = 4;

	public static final int ATTRS_01010095_13_INDEX_0 = 0;
	public static final int ATTRS_01010095_13_INDEX_1 = 1;
	public static final int ATTRS_01010095_13_INDEX_2 = 2;
	public static final int ATTRS_01010095_13_INDEX_3 = 3;
	public static final int ATTRS_01010095_13_INDEX_4 = 4;
	public static final int ATTRS_01010095_13_INDEX_5 = 5;
	public static final int ATTRS_01010095_13_INDEX_10 = 10;
	public static final int ATTRS_01010095_13_INDEX_11 = 11;
	public static final int ATTRS_01010095_13_INDEX_12 = 12;

	public static final int ATTRS_010100AF_29_INDEX_0 = 0;
	public static final int ATTRS_010100AF_29_INDEX_2 = 2;
	public static final int ATTRS_010100AF_29_INDEX_3 = 3;
	public static final int ATTRS_010100AF_29_INDEX_4 = 4;
	public static final int ATTRS_010100AF_29_INDEX_5 = 5;
	public static final int ATTRS_010100AF_29_INDEX_6 = 6;
	public static final int ATTRS_010100AF_29_INDEX_7 = 7;
	public static final int ATTRS_010100AF_29_INDEX_8 = 8;
	public static final int ATTRS_010100AF_29_INDEX_9 = 9;
	public static final int ATTRS_010100AF_29_INDEX_10 = 10;
	public static final int ATTRS_010100AF_29_INDEX_11 = 11;
	public static final int ATTRS_010100AF_29_INDEX_12 = 12;
	public static final int ATTRS_010100AF_29_INDEX_13 = 13;
	public static final int ATTRS_010100AF_29_INDEX_14 = 14;
	public static final int ATTRS_010100AF_29_INDEX_15 = 15;
	public static final int ATTRS_010100AF_29_INDEX_16 = 16;
	public static final int ATTRS_010100AF_29_INDEX_17 = 17;
	public static final int ATTRS_010100AF_29_INDEX_18 = 18;
	public static final int ATTRS_010100AF_29_INDEX_19 = 19;
	public static final int ATTRS_010100AF_29_INDEX_20 = 20;
	public static final int ATTRS_010100AF_29_INDEX_21 = 21;
	public static final int ATTRS_010100AF_29_INDEX_22 = 22;
	public static final int ATTRS_010100AF_29_INDEX_23 = 23;
	public static final int ATTRS_010100AF_29_INDEX_24 = 24;
	public static final int ATTRS_010100AF_29_INDEX_25 = 25;
	public static final int ATTRS_010100AF_29_INDEX_26 = 26;
	public static final int ATTRS_010100AF_29_INDEX_27 = 27;
	public static final int ATTRS_010100AF_29_INDEX_28 = 28;

	public static final int ATTRS_01010000_5_INDEX_0 = 0;
	public static final int ATTRS_01010000_5_INDEX_4 = 4;

	public static final int ATTRS_010100D4_3_INDEX_0 = 0;
	public static final int ATTRS_010100D4_3_INDEX_1 = 1;
	public static final int ATTRS_010100D4_3_INDEX_2 = 2;

	/**
	 * 0 reads 16842960, 1 reads 16842994 and 2 reads 16842995.
	 */
	public static final int ATTRS_010100D0_3_INDEX_0 = 0;
	public static final int ATTRS_010100D0_3_INDEX_1 = 1;
	public static final int ATTRS_010100D0_3_INDEX_2 = 2;

}
