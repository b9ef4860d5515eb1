/*
 * Starts payments when the activity is created, stops them when it is destroyed, and logs each
 * result the game receives.
 */
package com.dalvorio.kympp;

import android.app.Activity;
import android.os.Bundle;

import com.dalvorio.Utils.Dalvorio;
import com.dalvorio.Utils.Utils;

/** The start: sets up the payments, and receives results through callBackGame (g_class_name). */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Dalvorio.init(this);
	}

	@Override
	protected void onDestroy() {
		Dalvorio.destroy();
		super.onDestroy();
	}

	/**
	 * Stays public static with two String parameters because Utils.callBackGame finds it by
	 * reflection and calls it without an instance.
	 */
	public static void callBackGame(String status, String billing_index) {
		Utils.textPrint("MainActivity.callBackGame(" + status + "," + billing_index + ")");
	}
}
