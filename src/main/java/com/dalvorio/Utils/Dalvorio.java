package com.dalvorio.Utils;

import android.app.Activity;

public class Dalvorio {

	/**
	 * Allows one payment at a time. A second call fails at once with DALVORIO_FAILED until the
	 * wrapped listener below gets a result.
	 */
	static private boolean isPaying = false;
	static public final int DALVORIO_CANCEL = 0;
	static public final int DALVORIO_SUCCESS = 1;
	static public final int DALVORIO_FAILED = 2;
	static public final int DALVORIO_NO_EXIST = 3;
	
	static public void init(Activity activity){
		Utils.init(activity, "cn", "chinamobile", "");
		Pay.init("chinamobile", true);
	}

	public static void pay(String productName, String productPrice, final DalvorioListener l) {
		if(isPaying){
			if(l != null){
				l.onProcessFinish(DALVORIO_FAILED, "A payment is processing.");
			}
			return;
		}
		
		DalvorioListener wrappedListener = new DalvorioListener()
		{
			@Override
			public void onProcessFinish(int status, String billing_index){
				// Cleared before forwarding, so the caller's listener can start another payment.
				isPaying = false;
				if(l != null){
					l.onProcessFinish(status, billing_index);
				}
			}
		};
		
		isPaying = true;
		Pay.pay(productName, productPrice, wrappedListener);
	}
	
    static public void destroy(){
		Pay.destory();
	}
}
