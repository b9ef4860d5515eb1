/*
 * Drives Dalvorio.pay through a live MainActivity and GameInterface's static billingResult,
 * recording each listener result as "status key" text. Purchase results arrive only after the main
 * looper idles, so each test idles after paying.
 */
package com.dalvorio.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;
import com.dalvorio.kympp.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules that Dalvorio.pay rests on. */
@RunWith(RobolectricTestRunner.class)
public class DalvorioTest {

	private MainActivity activity;
	private final List<String> results = new ArrayList<String>();
	/**
	 * Status and key are joined with a space, so the assertions compare strings such as "2 gold".
	 */
	private final DalvorioListener listener = (status, billing_index) -> results.add(status + " " + billing_index);

	@Before
	public void start() {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	@After
	public void reset() {
		// billingResult and enablePay are static and outlive each test, so they go back to unpaid
		// and enabled.
		GameInterface.billingResult = 2;
		Utils.enablePay = true;
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void cancelledAndFailedPurchasesAreReportedAndNotCounted() {
		Dalvorio.pay("gold", "2", listener);
		idle();
		GameInterface.billingResult = 3;
		Dalvorio.pay("life", "4", listener);
		idle();

		// An unpaid purchase reports 2 and a cancelled one reports 0; neither is counted, so the
		// statistics file stays empty.
		assertEquals(List.of("2 gold", "0 life"), results);
		assertTrue(activity.getSharedPreferences("zhuque_statistics", Context.MODE_PRIVATE).getAll().isEmpty());
	}

	@Test
	public void unknownKeysAndDisabledPurchasesFail() {
		GameInterface.billingResult = 1;
		Dalvorio.pay("sword", "1", listener);
		idle();
		Utils.enablePay = false;
		Dalvorio.pay("gold", "2", listener);
		idle();

		assertEquals(List.of("2 sword", "2 gold"), results);
	}

	@Test
	public void onePaymentAtATime() {
		Dalvorio.pay("gold", "2", listener);
		Dalvorio.pay("life", "4", listener);
		// The second call is answered at once, before idling, while the first is still waiting on
		// the looper.
		assertEquals(List.of("2 A payment is processing."), results);

		idle();
		Dalvorio.pay("life", "4", listener);
		idle();
		assertEquals(List.of("2 A payment is processing.", "2 gold", "2 life"), results);
	}
}
