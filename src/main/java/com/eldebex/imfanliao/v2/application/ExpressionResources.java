/*
 * Holds the chat expressions as four pairs of parallel arrays, where a drawable id and the
 * bracketed text at the same index stand for the same expression. Each icon array and its names
 * array must keep the same length and order, because a position in one is read as the same
 * expression in the other. The first three pairs hold 24 entries each and the last pair holds 18,
 * so the numbering runs without gaps from 01 to 90.
 */
package com.eldebex.imfanliao.v2.application;

import com.eldebex.imfanliao.R;

/**
 * The chat screen's expressions: the icons shown in the expression pager and, at the same index,
 * the text inserted into a message. emoji fills page 0, gift, gift2 and gift3 fill pages 1 to 3.
 */
public final class ExpressionResources {
	/**
	 * Page 0 icons, expression_01 to expression_24. Index i matches emojiNames[i]; for example,
	 * index 5 is expression_06.
	 */
	public static int[] emojiIcons = { R.drawable.expression_01, R.drawable.expression_02, R.drawable.expression_03, R.drawable.expression_04, R.drawable.expression_05, R.drawable.expression_06,
			R.drawable.expression_07, R.drawable.expression_08, R.drawable.expression_09, R.drawable.expression_10, R.drawable.expression_11, R.drawable.expression_12,
			R.drawable.expression_13, R.drawable.expression_14, R.drawable.expression_15, R.drawable.expression_16, R.drawable.expression_17, R.drawable.expression_18,
			R.drawable.expression_19, R.drawable.expression_20, R.drawable.expression_21, R.drawable.expression_22, R.drawable.expression_23, R.drawable.expression_24 };
	/**
	 * Text for page 0. Each entry carries the same two-digit number as its icon, so emojiNames[5]
	 * is the text numbered 06.
	 */
	public static String[] emojiNames = { "[表情01]", "[表情02]", "[表情03]", "[表情04]", "[表情05]", "[表情06]",
			"[表情07]", "[表情08]", "[表情09]", "[表情10]", "[表情11]", "[表情12]",
			"[表情13]", "[表情14]", "[表情15]", "[表情16]", "[表情17]", "[表情18]",
			"[表情19]", "[表情20]", "[表情21]", "[表情22]", "[表情23]", "[表情24]" };
	/**
	 * Page 1 icons, which continue the numbering at expression_25. giftIcons[0] pairs with
	 * giftNames[0], the text numbered 25.
	 */
	public static int[] giftIcons = { R.drawable.expression_25, R.drawable.expression_26, R.drawable.expression_27, R.drawable.expression_28, R.drawable.expression_29, R.drawable.expression_30,
			R.drawable.expression_31, R.drawable.expression_32, R.drawable.expression_33, R.drawable.expression_34, R.drawable.expression_35, R.drawable.expression_36,
			R.drawable.expression_37, R.drawable.expression_38, R.drawable.expression_39, R.drawable.expression_40, R.drawable.expression_41, R.drawable.expression_42,
			R.drawable.expression_43, R.drawable.expression_44, R.drawable.expression_45, R.drawable.expression_46, R.drawable.expression_47, R.drawable.expression_48 };
	/**
	 * Text for page 1, numbered 25 to 48 in the same order as giftIcons.
	 */
	public static String[] giftNames = { "[表情25]", "[表情26]", "[表情27]", "[表情28]", "[表情29]", "[表情30]",
			"[表情31]", "[表情32]", "[表情33]", "[表情34]", "[表情35]", "[表情36]",
			"[表情37]", "[表情38]", "[表情39]", "[表情40]", "[表情41]", "[表情42]",
			"[表情43]", "[表情44]", "[表情45]", "[表情46]", "[表情47]", "[表情48]" };
	/**
	 * Page 2 icons, expression_49 to expression_72, paired by index with giftNames2.
	 */
	public static int[] giftIcons2 = { R.drawable.expression_49, R.drawable.expression_50, R.drawable.expression_51, R.drawable.expression_52, R.drawable.expression_53, R.drawable.expression_54,
			R.drawable.expression_55, R.drawable.expression_56, R.drawable.expression_57, R.drawable.expression_58, R.drawable.expression_59, R.drawable.expression_60,
			R.drawable.expression_61, R.drawable.expression_62, R.drawable.expression_63, R.drawable.expression_64, R.drawable.expression_65, R.drawable.expression_66,
			R.drawable.expression_67, R.drawable.expression_68, R.drawable.expression_69, R.drawable.expression_70, R.drawable.expression_71, R.drawable.expression_72 };
	/**
	 * Text for page 2, numbered 49 to 72.
	 */
	public static String[] giftNames2 = { "[表情49]", "[表情50]", "[表情51]", "[表情52]", "[表情53]", "[表情54]",
			"[表情55]", "[表情56]", "[表情57]", "[表情58]", "[表情59]", "[表情60]",
			"[表情61]", "[表情62]", "[表情63]", "[表情64]", "[表情65]", "[表情66]",
			"[表情67]", "[表情68]", "[表情69]", "[表情70]", "[表情71]", "[表情72]" };
	/**
	 * Page 3 icons. This array holds only 18 entries (expression_73 to expression_90), so page 3
	 * has fewer cells than the other pages.
	 */
	public static int[] giftIcons3 = { R.drawable.expression_73, R.drawable.expression_74, R.drawable.expression_75, R.drawable.expression_76, R.drawable.expression_77, R.drawable.expression_78,
			R.drawable.expression_79, R.drawable.expression_80, R.drawable.expression_81, R.drawable.expression_82, R.drawable.expression_83, R.drawable.expression_84,
			R.drawable.expression_85, R.drawable.expression_86, R.drawable.expression_87, R.drawable.expression_88, R.drawable.expression_89, R.drawable.expression_90 };
	/**
	 * Text for page 3. It has 18 entries, the same count as giftIcons3; adding an icon means
	 * adding its text at the same index.
	 */
	public static String[] giftNames3 = { "[表情73]", "[表情74]", "[表情75]", "[表情76]", "[表情77]", "[表情78]",
			"[表情79]", "[表情80]", "[表情81]", "[表情82]", "[表情83]", "[表情84]",
			"[表情85]", "[表情86]", "[表情87]", "[表情88]", "[表情89]", "[表情90]" };
}
