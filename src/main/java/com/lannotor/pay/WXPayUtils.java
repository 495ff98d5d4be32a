/*
 * Starts a WeChat Pay request from values the caller supplies and reports to Unity's
 * "AndroidJavaClass" object, via "WeChatPayResult", if WeChat is not installed. The payment's own
 * result does not come back here; it reaches WXPayEntryActivity.onResp.
 */
package com.lannotor.pay;

import android.app.Activity;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WXPayUtils {
    /**
     * 微信支付，参数是Java方法需要的参数
     *
     * @param activity
     * @param partnerId
     * @param prepayId
     * @param nonceStr
     * @param timeStamp
     * @param sign
     */
    public static void pay(Activity activity,String partnerId,String prepayId,
                           String nonceStr, String timeStamp, String sign){
        Log.i("Unity","进入微信支付");
        final String APP_ID = "YOUR_WECHAT_APP_ID";
        final String package_value = "Sign=WXPay";
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID,false);
        api.registerApp(APP_ID);
        //判定是否安装微信
        if(!api.isWXAppInstalled()){
            Log.i("Unity","微信支付未安装");
            // When WeChat is missing, Unity gets this message and no PayReq is built or sent.
            UnityPlayer.UnitySendMessage("AndroidJavaClass","WeChatPayResult","未安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId =APP_ID;
        req.partnerId = partnerId;// 商户号
        req.prepayId = prepayId;//预支付交易会话ID
        req.packageValue = package_value;//扩展字段 (固定)
        req.nonceStr = nonceStr;// 随机串
        req.timeStamp = timeStamp;//当前时间戳
        req.sign = sign;//签名
        // sendReq only hands the request to the WeChat app, so this method has no success or
        // failure of its own to report.
        api.sendReq(req);
        Log.i("Unity","微信支付发起");
    }
}
