/*
 * Receives WeChat's payment response, closes itself and tells Unity's "WeChatPayResult" receiver
 * on "AndroidJavaClass" whether the payment succeeded. onStart creates the API and hands it the
 * current intent, which calls back onResp or onReq on this activity.
 */
package com.lannotor.smt_rs_vip.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The API is rebuilt on every start, so an intent stored by onNewIntent is handled the
        // next time onStart runs.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp(null);
        try {
            Intent intent=getIntent();
            // If handling the intent throws, the exception is only printed and the activity stays
            // open, because only onResp calls finish.
            api.handleIntent(intent,this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent without handling it; a later onStart passes it to handleIntent.
        this.setIntent(intent);
    }
    @Override
    public void onResp(BaseResp resp) {
        Log.i("Unity", "微信支付结果："+resp.getType());
        Log.i("Unity", "微信支付结果："+resp.errCode);
        Log.i("Unity", "微信支付结果："+resp.errStr);

        // finish only schedules closing, so the code below still runs and sends the result.
        finish();
        // Only pay responses reach Unity; responses of any other type just close the activity.
        if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
            //判断支付是否成功
            if(resp.errCode==BaseResp.ErrCode.ERR_OK ){
                UnityPlayer.UnitySendMessage("AndroidJavaClass","WeChatPayResult","成功");
            }else{
                UnityPlayer.UnitySendMessage("AndroidJavaClass","WeChatPayResult","失败");
            }
        }


    }
    @Override
    public void onReq(BaseReq req) {
    }

}
