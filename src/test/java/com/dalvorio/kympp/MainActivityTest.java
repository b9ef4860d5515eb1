/*
 * Starts MainActivity, buys gold with the billing result set to paid, and checks both the
 * listener's answer and the sale count kept in preferences.
 */
package com.dalvorio.kympp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;
import com.dalvorio.Utils.Dalvorio;
import com.dalvorio.Utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: MainActivity sets the payments going, and a paid purchase is reported and recorded. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@After
	public void unpaid() {
		// billingResult is static, so it goes back to unpaid after the test.
		GameInterface.billingResult = 2;
	}

	@Test
	public void startsAndBuysAnItemOfTheTable() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		GameInterface.billingResult = 1;
		// The listener runs only after the looper idles, so it stores its answer here for the
		// assertions below.
		final Object[] result = new Object[2];

		Dalvorio.pay("gold", "2", (status, billing_index) -> {
			result[0] = status;
			result[1] = billing_index;
			Utils.textPrint("Dalvorio.pay result: " + status + "," + billing_index);
		});
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Dalvorio.DALVORIO_SUCCESS, result[0]);
		assertEquals("gold", result[1]);
		// zhuque_statistics.pay raises the count under gold's pay code, 001, from 0 to 1.
		assertEquals(1, activity.getSharedPreferences("zhuque_statistics", Context.MODE_PRIVATE).getInt("001", 0));
	}
}
