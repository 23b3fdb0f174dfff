/*
 * Holds shared static data for the app: package names, per-language UI strings, default player
 * values, ball colour codes and the view ids of the ball slots. Most string tables are
 * two-dimensional. The first index picks one of three language rows (simplified Chinese,
 * traditional Chinese, English), and the second picks a fixed slot within a dialog or button
 * group, so every row of a table must keep the same slot order. detected_lang starts at 1, and its
 * values match these row indices. ball_color holds 49 one-letter codes, each r, b or g.
 */
package com.elvemex.m6;

/**
 * Only static fields, with no methods or constructor logic, so nothing here needs to run in any
 * order.
 */
public class AllConstants {

	/**
	 * Six package names; entry 0 is the same string as both appName_vmt and appName_bj21.
	 */
	public static final String[] appName = { "com.elvemex.m6",
			"com.elvemex.wongtaisin2014", "com.elvemex.guanyin2014_100",
			"com.elvemex.ninepersonalty", "com.elvemex.chekung",
			"com.elvemex.m6_full_version" };

	public static final String appName_vmt = "com.elvemex.m6", appName_bj21 = "com.elvemex.m6";

	/**
	 * Not final, yet the rating, upgrade and connection dialog tables copy these entries while the
	 * class initialises, because Java runs static initialisers in textual order. Assigning to
	 * app_name later does not change those already built strings. Rows 0 and 1 hold identical
	 * text.
	 */
	public static String[] app_name = { "六合彩預測王", "六合彩預測王",
			"Marksix predictor" };

	public static String Internet_path = "http://www.app-host.example/apps/img_share/";

	/**
	 * Together with default_height this gives a portrait reference size whose height is 1.6 times
	 * its width (2560 / 1600).
	 */
	public static final int default_width = 1600;
	public static final int default_height = 2560;
	public static final int Card_animation_time = 1000;
	/**
	 * ScreenHeight and ScreenWidth are not assigned here and stay 0 until other code sets them, so
	 * any scaling by them must run after that.
	 */
	public static int ScreenHeight;
	public static int ScreenWidth;

	public static String phone_id = "";
	public static final String default_user_drawable = "face01"; // image name of the user photo
	public static final String default_user_id_server = "000000"; // user id of server database
	public static final int default_current_player_level = 0; // indicate the level of current player
	public static final int initial_next_rate_level = 5; // after how much level it pop out rate dialog box
	public static final int default_current_player_coh = 500; // initial coh for the current player
	public static final int initial_user_rate = 0; // rate for current user
	public static final double default_current_player_level_progress = 0; // progress of current level
	/**
	 * photo_from and photo_to bound an inclusive range of 20 indices (20 - 1 + 1). The default
	 * drawable name ends in 01, the same number as photo_from.
	 */
	public static final int photo_from = 1; // indicate the starting index of the user photo
	public static final int photo_to = 20; // indicate the ending index of the user photo

	// ---------------------- loading various dialog box -------------------
	public static final String[][] tv_mm_rating_text = {
			{
					"为'" + app_name[0] + "'评分",
					"如果你认为'" + app_name[0] + "'有用，可否为此程式评分？", "现在去评分！",
					"不用了，谢谢！" },
			{ "為'" + app_name[1] + "'評分",
					"如果你認為'" + app_name[1] + "'有用，可否為此程式評分？", "現在去評分！", "不用了，謝謝！" },
			{ "Rate '" + app_name[2] + "'",
					"If you think that '" + app_name[2]
							+ "' is useful, could you help rating it? It takes less than 1 minute to complete.!", "Rate it now!", "No thanks." } };

	/**
	 * Four slots per row: title, exit question, positive label, negative label.
	 */
	public static final String[][] dialog_main_exit = {
			{ "六合彩預測王", "是否要离开 '六合彩預測王'?", "是", "否" },
			{ "六合彩預測王", "是否要離開 '六合彩預測王'?", "是", "否" },
			{ "Marksix predictor", "Wanna exit 'Marksix predictor'?", "Yes", "No" } };

	/**
	 * Five slots: title, an empty slot 1 in every row, accept label, decline label, then the body
	 * text listing what the upgrade unlocks.
	 */
	public static final String[][] dialog_box_upgrade = {
			{
					app_name[0],
					"",
					"立即下载升级版",
					"暂时不用，谢谢",
					"升级完全版：\n（1）解除诸葛神算,五行预测法,紫微斗数预测法\n（2）没有任何广告\n（3）永久免费软件升级" },
			{
					app_name[1],
					"",
					"立即下載升級版",
					"暫時不用,謝謝",
					"升級完全版:\n(1) 解除諸葛神算,五行,紫微斗數預測法\n(2) 沒有任何廣告\n(3) 永久免費軟件升級" },
			{
					app_name[2],
					"",
					"Update now",
					"No, thanks",
					"Upgrade full version:\n(1) Unlock all features\n(2) No more ads\n(3) Free update forever" } };

	/**
	 * Eleven labels per row, looked up by slot; for example, slot 9 holds the Ziweidoushu label in
	 * each language.
	 */
	public static final String[][] btn_lbl = {
			{ "灵签预测法", "诸葛神算预测法", "五行预测法", "过住中奖结果预测法", "电脑随机预测法",
					"祝君好运!", "5组预测结果", "分享預測結果", "截图儲存分享", "紫微斗数预测法",
					"升級完全版" },
			{ "靈籤預測法", "諸葛神算預測法", "五行預測法", "過住中獎結果預測法", "電腦隨機預測法",
					"祝君好運!", "5組預測結果", "分享預測結果", "截圖儲存分享", "紫微斗數預測法",
					"升級完全版" },
			{ "Lingqian", "Zhuge", "Wuxing", "Past lottery results", "Random",
					"Good luck!", "5 sets of prediction", "Share prediction",
					"snapshot share", "Ziweidoushu", "Upgrade" } };

	/**
	 * Three slots: the input prompt, the start button label and a third button label.
	 */
	public static final String[][] btn_mm2_lbl = {
			{ "请输入三个中文字作为诸葛神算预测", "开始预测", "我赢钱" },
			{ "請輸入三個中文字作為諸葛神算預測", "開始預測", "我贏錢" },
			{ "Please input three chinese words in order to start prediction",
					"start", "我贏錢" } };
	
	/**
	 * Two slots: the date prompt and the start label.
	 */
	public static final String[][] btn_mm3_lbl = {
			{ "请选择搅珠日期", "开始预测" },
			{ "請選擇攪珠日期", "開始預測" },
			{ "Please select the date of mark six lottery",
					"start" } };

	/**
	 * Six slots: title, invalid-input message, confirm label, not-traditional-Chinese message,
	 * input prompt, and the no-internet message.
	 */
	public static final String[][] dialog_box_content1 = {
			{ "六合彩預測王", "输入资料有误，请从新输入。", "确定",
					"不是传统中文字，不能用来占卦。\n", "请输入传统中文字。",
					"此功能需要互联网连线，请启动wifi或数据连线后，再尝试。" },
			{ "六合彩預測王", "輸入資料有誤，請從新輸入。", "確定",
					"不是傳統中文字，不能用來占卦。\n", "請輸入傳統中文字。",
					"此功能需要互聯網連線，請啟動wifi或數據連線後，再嘗試。" },
			{ "Marksix predictor", "Invalid input. Please input again",
					"Submit",
					"The text is not traditional chinese character, please input again\n",
					"Please input traditional chinese words",
					"This function requires Internet connection, please enable wifi or data connection and retry." } };

	/**
	 * Uses the same six-slot layout as dialog_box_content1; only slot 1 differs, adding the
	 * three-character limit.
	 */
	public static final String[][] dialog_box_max3 = {
			{ "六合彩預測王", "输入资料有误，最多三个中文字，请从新输入。", "确定",
					"不是传统中文字，不能用来占卦。\n", "请输入传统中文字。",
					"此功能需要互联网连线，请启动wifi或数据连线后，再尝试。" },
			{ "六合彩預測王", "輸入資料有誤，最多三個中文字，請從新輸入。", "確定",
					"不是傳統中文字，不能用來占卦。\n", "請輸入傳統中文字。",
					"此功能需要互聯網連線，請啟動wifi或數據連線後，再嘗試。" },
			{ "Marksix predictor", "Invalid input. At most three chinese words, please input again.",
					"Submit",
					"The text is not traditional chinese character, please input again\n",
					"Please input traditional chinese words",
					"This function requires Internet connection, please enable wifi or data connection and retry." } };

	/**
	 * Two slots: the disclaimer text and the agree label. The trailing comma after the last row is
	 * legal Java and adds no fourth row.
	 */
	public static final String[][] disclaim = {
			{
					"此软体的预测只作参考, 内容及程式都可能有所不足, 惟彼等并不担保这软体产生的资料之准确性及可靠性, 且概不会就因有关资料之任何不确或遗漏而引致之任何损失或损害承担任何责任。大众亦应明白玄学命理和统计并非精密科学, 最终决定总要靠自己掌握。",
					"我同意和明白" },
			{
					"此軟體的預測只作參考, 內容及程式都可能有所不足, 惟彼等並不擔保這軟體產生的資料之準確性及可靠性, 且概不會就因有關資料之任何不確或遺漏而引致之任何損失或損害承擔任何責任。大眾亦應明白玄學命理和統計並非精密科學, 最終決定總要靠自己掌握。",
					"我同意和明白" },
			{ "Those prediction provided by this app is only used for reference. There may be insufficiency in the app or information. This app does not guarantee the reliability and accuracy of the information. This app does not responsible any incorrect or missing information. All of you should understand that prediction is not sophisticated science. You have to make your  own final decision. ", "I understand and agree" }, };
	
	/**
	 * Slots 1, 3 and 4 are empty, so the no-connection message sits in slot 5, the same position
	 * as in the six-slot tables above.
	 */
	public static final String[][] dialog_box_content = {
		{ app_name[0], "", "明白", "", "", "没有互联网连线，请检查你手机连线状态。" },
		{ app_name[1], "", "明白", "", "", "沒有互聯網連線，請檢查你手機連線狀態。" },
		{ app_name[2], "", "OK", "", "", "No Internet connection. Please kindly check your phone connection status." } };

	/**
	 * Four slots: title, a note that the current time feeds into each prediction, OK label, and
	 * the heading.
	 */
	public static final String[][] dialog_box_show_ad = {
		{ app_name[0], "会加入这一刻的时间值进行预测，所以每次出现不同结果。", "明白", "温馨提示：" },
		{ app_name[1], "會加入這一刻的時間值進行預測，所以每次出現不同結果。", "明白", "溫馨提示：" },
		{ app_name[2], "performs prediction by adding current time value. Thus, the result may not always the same. ", "OK", "Warm reminder:" } };
	
	
	// -------------------------- loading various dialog box //
	// here -------------------------------------------

	// ball color // only for 六合彩
	public static final String[] ball_color = { "r", "r", "b", "b", "g", "g",
			"r", "r", "b", "b", "g", "r", "r", "b", "b", "g", "g", "r", "r",
			"b", "g", "g", "r", "r", "b", "b", "g", "g", "r", "r", "b", "g",
			"g", "r", "r", "b", "b", "g", "g", "r", "b", "b", "g", "g", "r",
			"r", "b", "b", "g" };
	
	// ---------------------bottom---------user interface

	
	public static int detected_lang = 1;

	/**
	 * One-dimensional, indexed by language row only.
	 */
	public static final String[] loading = {
			"正在运算中 ... \n请稍等",
			"正在運算中 ... \n請稍等",
			"Calculating ... \nPlease wait" };

	// ---------------------bottom-------------------------
	

	public static final String[] lang_loading_name = { "loading", "loading",
			"loading" };

	/**
	 * Thirty Android view ids from ball01 to ball30 in order, so index i holds the view for ball i
	 * + 1; for example, ball_no[0] is R.id.ball01. R is this package's generated resource class,
	 * so it needs no import.
	 */
	public static final int[] ball_no = { R.id.ball01, R.id.ball02,
			R.id.ball03, R.id.ball04, R.id.ball05, R.id.ball06, R.id.ball07,
			R.id.ball08, R.id.ball09, R.id.ball10, R.id.ball11, R.id.ball12,
			R.id.ball13, R.id.ball14, R.id.ball15, R.id.ball16, R.id.ball17,
			R.id.ball18, R.id.ball19, R.id.ball20, R.id.ball21, R.id.ball22,
			R.id.ball23, R.id.ball24, R.id.ball25, R.id.ball26, R.id.ball27,
			R.id.ball28, R.id.ball29, R.id.ball30 };
}
