/*
 * Sends each code through Pay.payDobilling and checks which status and key reach
 * MainActivity.callBackGame. That method returns nothing, so the answer is read from its log line.
 */
package com.dalvorio.kympp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;
import com.dalvorio.Utils.Pay;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** A game not written in Java gets each code's answer through MainActivity.callBackGame. */
@RunWith(RobolectricTestRunner.class)
public class CallBackGameTest {

	@After
	public void reset() {
		// The exit and music answers come from static flags, so both go back to true for later
		// tests.
		GameInterface.exitConfirmed = true;
		GameInterface.musicEnabled = true;
	}

	private static String callBack(String code) {
		Pay.payDobilling("Pay", code, "", "", "");
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Dalvorio");
		// MainActivity.callBackGame logs after Utils.callBackGame under the Dalvorio tag, so the
		// newest entry is the game's answer.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void eachCodeReachesTheGame() {
		Robolectric.setupActivity(MainActivity.class);
		Pay.init("chinamobile", false);

		assertEquals("MainActivity.callBackGame(1,exit)", callBack("exit"));
		assertEquals("MainActivity.callBackGame(1,more)", callBack("more"));
		assertEquals("MainActivity.callBackGame(1,music)", callBack("music"));
		assertEquals("MainActivity.callBackGame(3,exitok)", callBack("exitok"));
		// No billingResult is set here, so gold is answered unpaid, with 2.
		assertEquals("MainActivity.callBackGame(2,gold)", callBack("gold"));

		// With both flags false, exit is cancelled and music is off, and both answer 2 instead of
		// 1.
		GameInterface.exitConfirmed = false;
		GameInterface.musicEnabled = false;
		assertEquals("MainActivity.callBackGame(2,exit)", callBack("exit"));
		assertEquals("MainActivity.callBackGame(2,music)", callBack("music"));
	}
}
