package com.dalvorio.Utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Random;

/**
 * Holds the game's activity and the item of the current purchase, and hands results to a game
 * that is not written in Java.
 */
public class Utils {

	static public Activity main_activity = null;
	static public Context main_context = null;

	/** Purchases are answered "2" while this is false. */
	static public boolean enablePay = true;

	static public String pay_type = null;
	static public String pay_code = null;
	static public String pay_billing = null;
	static public String pay_item_name = null;
	static public String pay_item_price = null;

	static private Random random = new Random();

	static public void init(Activity activity, String _language, String _pay_type, String _other){
		textPrint("Utils.init()");
		main_activity = activity;
		main_context = activity;
	}

	static public void textPrint(String text){
		Log.i("Dalvorio", text);
	}

	/** Reads the app's string resource whose name is the given name in lower case. */
	static public String get_string_value(String name){
		int id = main_context.getResources().getIdentifier(name.toLowerCase(), "string", main_context.getPackageName());
		return main_context.getString(id);
	}

	/** Returns an order number of n random digits. */
	static public String getNumberOrder(int n){
		StringBuilder order = new StringBuilder();
		for (int i = 0; i < n; i++) {
			order.append(random.nextInt(10));
		}
		return order.toString();
	}

	/**
	 * Hands a result to the public static callBackGame(String, String) of the game's class that
	 * the string resource g_class_name names.
	 */
	static public void callBackGame(String status, String billing_index){
		textPrint("Utils.callBackGame(" + status + "," + billing_index + ")");
		try {
			Class.forName(get_string_value("G_CLASS_NAME"))
				.getMethod("callBackGame", String.class, String.class)
				.invoke(null, status, billing_index);
		} catch (Exception e) {
			Log.e("Dalvorio", "Utils.callBackGame failed", e);
		}
	}
}
