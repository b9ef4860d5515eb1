/*
 * Routes billing requests from the game to the GameInterface SDK and reports each outcome back as
 * a status string. init parses the pay-code table and builds the SDK callback; payDobilling turns
 * each request into a handler message, and the handler runs the matching SDK step. Results pass
 * through onBackGame, which sends them to the stored listener or to Utils.callBackGame depending
 * on isJava. curSerialNum holds the code of the latest request and is echoed back with each
 * result.
 */
package com.dalvorio.Utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.cmgame.billing.api.GameInterface;

import java.util.HashMap;

public class Pay {
	
	public static String curSerialNum = null;
	
	private static HashMap<String, String> payCodeMap = null;
	
	private static DalvorioListener listener = null;
	
	private static boolean isJava = false;

	private static GameInterface.IPayCallback payCallback = null;
	
	public static void init(String _pay_type, boolean _isJava){
		Utils.textPrint("Utils.Pay.init()");
		
		Utils.pay_type = _pay_type;
		isJava = _isJava;
		
		// Entries are split on "_" and then at their first comma, so "coin,A,B,C,D" maps "coin" to
		// "A,B,C,D"; entries without a comma are skipped and a repeated key keeps its last value.
		String[] entries = Utils.get_string_value("DALVORIO_PAY_CODE").split("_");
        payCodeMap = new HashMap<String, String>();
        for (int i = 0; i < entries.length; i++) {
            if(entries[i].indexOf(",") != -1){
            	String key = entries[i].substring(0, entries[i].indexOf(","));
                String value = entries[i].substring(entries[i].indexOf(",")+1);
                payCodeMap.put(key, value);
            }
        }
        
        GameInterface.initializeApp(Utils.main_activity);
        payCallback = new GameInterface.IPayCallback() {
			@Override
			public void onResult(int resultCode, String arg1, Object arg2) {
				// SDK code 1 becomes status "1" (success), 3 becomes "0" (cancel) and any other
				// becomes "2" (failed), matching the Dalvorio status constants.
				switch (resultCode) {
				case 1:
					zhuque_statistics.pay();
					onBackGame("1", curSerialNum);
					break;
				case 3:
					onBackGame("0", curSerialNum);
					break;
				default:
					onBackGame("2", curSerialNum);
				}
			}
		};
	}
	
	private static void start_sdk(){
		Utils.textPrint("Utils.Pay.start_sdk()");
	}
	
	private static void open_sdk(String str_code, String str_billing, String str_name, String str_price){
		
		Utils.textPrint("Utils.Pay.open_sdk()");
		if(!Utils.enablePay)
		{
			onBackGame("2", curSerialNum);
			return ;
		}
		
		String value = payCodeMap.get(str_code);
		if(value == null)
		{
			onBackGame("2", curSerialNum);
			return;
		}

		String[] fields = value.split(",");
		// The mapped value needs at least four comma-separated fields; the first is the code
		// passed to doBilling.
		if(fields.length<4)
		{
			onBackGame("2", curSerialNum);
			return ;
		}
		
		Utils.pay_code = fields[0];
		Utils.pay_billing = fields[1];
		Utils.pay_item_name = fields[2];
		Utils.pay_item_price = fields[3];
		
		String cpParam = Utils.getNumberOrder(16);
		GameInterface.doBilling(Utils.main_context, true, true, fields[0], cpParam, payCallback);
	}
	
	public static void payDobilling(String str_pay, String str_code, String str_billing, String str_name, String str_price){
		Utils.textPrint("Utils.Pay.payDobilling(" + str_pay + "," + str_billing + "," + str_code + "," + str_name + "," + str_price + ")");
		
		// Set before dispatch so the later result carries this code; a second request before the
		// first result arrives overwrites it.
		curSerialNum = str_code;
		
		// "exit", "more", "music" and "exitok" are reserved codes; any other code is treated as a
		// purchase and looked up in payCodeMap.
		if(str_code.equals("exit")){

			Message msg = mHandler.obtainMessage();
			msg.what = 8102;
			mHandler.sendMessage(msg);
			
		} else if (str_code.equals("more")) {

			Message msg = mHandler.obtainMessage();
			msg.what = 8103;
			mHandler.sendMessage(msg);
			
		} else if (str_code.equals("music")) {

			Message msg = mHandler.obtainMessage();
			msg.what = 8104;
			mHandler.sendMessage(msg);
			
		} else if (str_code.equals("exitok")) {
			Message msg = mHandler.obtainMessage();
			msg.what = 8105;
			mHandler.sendMessage(msg);
		} else {
			Message msg = mHandler.obtainMessage();
			msg.what = 8101;
			
			Bundle data = new Bundle();
			data.putString("str_pay", str_pay);
			data.putString("str_billing", str_billing);
			data.putString("str_code", str_code);
			data.putString("str_name", str_name);
			data.putString("str_price", str_price);
			
			msg.setData(data);
			mHandler.sendMessage(msg);
		}
	}
	
	private static void exit_sdk(){
		
		GameInterface.exit(Utils.main_context, new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				onBackGame("1", curSerialNum);
			}
			
			@Override
			public void onCancelExit() {
				onBackGame("2", curSerialNum);
			}
		});
	}
	
	private static void more_sdk(){
		onBackGame("1", curSerialNum);
		GameInterface.viewMoreGames(Utils.main_context);
	}
	
	private static void music_sdk(){
		if(GameInterface.isMusicEnabled()) {
			onBackGame("1", curSerialNum);
		} else {
			onBackGame("2", curSerialNum);
		}
	}
	
	private static void exitok_sdk(){
		onBackGame("3", curSerialNum);
	}
	
	public static void resume(){
		
	}
	
	public static void destory(){
		
	}
	
	private static void onBackGame(String status, String billing_index){
		
		if(isJava){
			// When isJava is true, listener must already be set by pay, and status must be one of
			// the numeric strings used here, "0" to "3".
			listener.onProcessFinish(Integer.parseInt(status), billing_index);
		}else{
			Utils.callBackGame(status, billing_index);
		}
	}
	
	/**
	 * Created when the class loads, so it posts to the Looper of the loading thread; message
	 * numbers 8100 to 8105 select the SDK step.
	 */
	private static Handler mHandler = new Handler(new Handler.Callback() {
			
		@Override
		public boolean handleMessage(final Message msg) {
			
			String str_billing = msg.getData().getString("str_billing");
			String str_code = msg.getData().getString("str_code");
			String str_name = msg.getData().getString("str_name");
			String str_price = msg.getData().getString("str_price");
			
			Utils.textPrint("HHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH:" + msg.what);
			
			switch(msg.what){
			case 8100:
				start_sdk();
				break;
			case 8101:
				open_sdk(str_code, str_billing, str_name, str_price);
				break;
			case 8102:
				exit_sdk();
				break;
			case 8103:
				more_sdk();
				break;
			case 8104:
				music_sdk();
				break;
			case 8105:
				exitok_sdk();
				break;
	         default :
				break;
			}
			return false;
		}
	});
	
	/**
	 * The identifier becomes both the pay-code key and curSerialNum, and the listener replaces any
	 * earlier one.
	 */
	public static void pay(String identifier, String productPrice, DalvorioListener l){
		listener = l;
		payDobilling("Pay", identifier, "", "", "");
	}
}
