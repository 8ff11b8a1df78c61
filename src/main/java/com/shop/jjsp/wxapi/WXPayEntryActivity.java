/*
 * Receives WeChat Pay results. onCreate registers the SDK, and both onCreate and onNewIntent pass
 * the incoming intent to handleIntent, which calls back onResp. For a pay response, success opens
 * the pay-success screen and other non-cancel errors show a failure toast. This activity and any
 * order payment screen stored in WxPayConst are then closed.
 */
package com.shop.jjsp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.shop.jjsp.ui.activity.PaySuccessActivity;
import com.shop.jjsp.utils.ObjectUtils;
import com.shop.jjsp.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(WxPayConst.APP_ID);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// setIntent comes first so later getIntent calls return the new result intent instead of
		// the launching one.
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			if (resp.errCode==BaseResp.ErrCode.ERR_OK){

				Log.e("0000000","微信回调了支付成功");

				Intent intent = new Intent(this, PaySuccessActivity.class);
				startActivity(intent);
			}
			else if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
				// a cancel gets only its own toast below
				Log.e("0000000","微信支付失败"+resp.errCode);
				ToastUtils.show(this,"支付失败");
			}
			// Runs for every pay response, whether it succeeded, failed or was cancelled.
			this.finish();
			//关闭订单支付页面
			if (ObjectUtils.isNotEmpty(WxPayConst.ORDER_SUBMIT_ACTIVITY)){
				WxPayConst.ORDER_SUBMIT_ACTIVITY.finish();
				// Clearing the static field drops the reference to the closed screen, so a later
				// pay response does not finish it again.
				WxPayConst.ORDER_SUBMIT_ACTIVITY=null;
			}
		}
        // Not limited to pay responses: a response of any type with a cancel or auth-denied code
        // shows a toast here.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //消息框提示消息

				ToastUtils.show(this,"取消了微信");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //消息框提示消息
				ToastUtils.show(this,"拒绝授权微信");
                break;
            default:
                break;
        }

        Log.i("ContentValues", "onResp:------>");
        Log.i("ContentValues", "error_code:---->" + resp.errCode);
	}

}
