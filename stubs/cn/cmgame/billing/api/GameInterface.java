/*
 * Stand-in for the operator's billing SDK, which cannot be had here. It is not the SDK: it shows
 * no UI and answers at once from the fields below. As it ships it answers every purchase unpaid
 * (result code 2); only tests set billingResult to paid (1) or cancelled (3).
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String arg1, Object arg2);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** The result code of every purchase: 1 paid, 2 failed, 3 cancelled. */
	public static int billingResult = 2;
	public static boolean exitConfirmed = true;
	public static boolean musicEnabled = true;

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(billingResult, billingIndex, null);
	}

	public static void exit(Context context, GameExitCallback callback) {
		if (exitConfirmed) {
			callback.onConfirmExit();
		} else {
			callback.onCancelExit();
		}
	}

	public static void viewMoreGames(Context context) {
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}
}
