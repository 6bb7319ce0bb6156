/*
 * Mutable data holder with no methods; callers read and write the public fields directly.
 */
package com.ixvevio.bbxc;

//列表行数据：三个适配器按位置填入，含义见各适配器的 add 方法
public class ListViewModel {
	public int list_model_sort, list_model_isms, list_model_isys;
	/**
	 * String fields start as "" rather than null, so unfilled fields read as empty text; the int
	 * fields start at 0.
	 */
	public String list_model_id = "", list_model_hlid = "", list_model_lb = "", list_model_isfs = "", list_model_wxid = "",
			list_model_http = "", list_model_area = "", list_model_title = "", list_model_pic = "", list_model_price = "",
			list_model_monery = "", list_model_kyjf = "", list_model_count = "", list_model_remark = "", list_model_date = "",
			list_model_sdate = "", list_model_edate = "", list_model_yyjf = "", list_model_usersex = "",
			list_model_pic6 = "", list_model_pic7 = "", list_model_pic8 = "", list_model_pic9 = "";
}
