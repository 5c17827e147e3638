/*
 * Chinese display strings for profile choices: regions, income, education, ethnic group,
 * occupation, zodiac sign and relationship status. The arrays are public, static and not final.
 * Any stored choice that is an index stays meaningful only while element order is unchanged.
 */
package com.eldebex.imfanliao.common;

public final class ProfileOptions {

	// Profile options:
	public static String provinces[] = { "北京", "天津", "上海", "重庆", "河北", "山西",
		"内蒙古", "辽宁", "吉林", "黑龙江", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南",
		"湖南", "湖北", "广东", "广西", "海南", "贵州", "云南", "四川", "西藏", "陕西", "甘肃",
		"青海", "宁夏", "新疆", "香港", "澳门", "台湾", "海外" };
	
	/**
	 * Index 0 is the 保密 option here and in educations, zodiacSigns and relationshipStatuses.
	 */
	public static String incomeRanges[] = { "保密", "2k以下", "2k-5k", "5k-10k",
		"10-15k", "15k-20k", "2万-5万", "5万以上" };
	
	public static String educations[] = { "保密", "小学及以下", "初中", "高中", "中专",
			"大专", "本科", "研究生", "博士生及以上学历" };

	/**
	 * Has 56 entries and no 保密 option, so index 0 is a real choice (汉族).
	 */
	public static String ethnicities[] = { "汉族", "壮族","满族", "回族", "苗族",
		"维吾尔族","土家族", "彝族", "蒙古族", "藏族",
		"布依族", "侗族","瑶族", "朝鲜族", "白族",
		"哈尼族", "哈萨克族", "黎族", "傣族","畲族",
		"傈僳族", "仡佬族", "东乡族","高山族", "拉祜族",
		"水族", "佤族", "纳西族", "羌族", "土族",
		"仫佬族", "锡伯族", "柯尔克孜族","达斡尔族", "景颇族",
		"毛南族", "撒拉族", "塔吉克族","阿昌族", "普米族",
		"鄂温克族", "怒族", "京族","基诺族", "德昂族",
		"保安族", "俄罗斯族", "裕固族","乌兹别克族", "鄂伦春族",
		"独龙族", "塔塔尔族", "赫哲族","珞巴族", "布朗族",
		"门巴族"};

	/**
	 * Index 0 is 未选择 rather than 保密.
	 */
	public static String occupations[] = { "未选择", "计算机/互联网/通信",
		"生产/工艺/制造", "商业/服务员/个体经营", "金融/银行/投资/保险",
		"文化/广告/传媒", "娱乐/艺术/表演", "医疗/护理/制药", "律师/法务", "教育/培训",
		"公务员/事业单位", "学生" };
	
	public static String zodiacSigns[] = { "保密", "水瓶座", "双鱼座", "白羊座",
		"金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
		"射手座", "魔羯座" };

	public static String relationshipStatuses[] = { "保密", "单身狗", "失恋中", "恋爱中",
		"修成正果" };

}
