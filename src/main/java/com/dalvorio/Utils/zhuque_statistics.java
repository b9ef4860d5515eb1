package com.dalvorio.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records each paid sale: the item that Pay.open_sdk has put in Utils is traced, and the count of
 * sales of its pay code is kept in the preferences file "zhuque_statistics".
 */
public class zhuque_statistics {

	public static void pay(){
		Utils.textPrint("zhuque_statistics.pay(" + Utils.pay_type + "," + Utils.pay_code + "," + Utils.pay_billing
				+ "," + Utils.pay_item_name + "," + Utils.pay_item_price + ")");

		SharedPreferences prefs = Utils.main_context.getSharedPreferences("zhuque_statistics", Context.MODE_PRIVATE);
		prefs.edit().putInt(Utils.pay_code, prefs.getInt(Utils.pay_code, 0) + 1).commit();
	}
}
