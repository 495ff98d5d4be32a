/*
 * Tests WXPayUtils.pay and WXPayEntryActivity under Robolectric, reading what reaches Unity from
 * standard output. One test installs a WeChat package that names a pay entry class and checks the
 * PayReq carried by the started activity. Another test leaves WeChat absent and expects a Unity
 * message and no started activity. The last test replays responses through PayExample.handBack.
 */
package com.lannotor.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXPayTest {
    /**
     * Collects everything printed to System.out, where UnitySendMessage writes lines of the form
     * "object.method: message".
     */
    private final ByteArrayOutputStream unity = new ByteArrayOutputStream();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void captureUnity() {
        // Runs before each test and points System.out at this instance's empty buffer, with
        // autoflush so each println lands at once.
        System.setOut(new PrintStream(unity, true));
    }

    private void pay() {
        WXPayUtils.pay(Robolectric.setupActivity(Activity.class), "partner", "prepay", "nonce", "1412000000", "sign");
    }

    @Test
    public void paySendsTheRequestToWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        Bundle meta = weChat.applicationInfo.metaData = new Bundle();
        meta.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.Pay");
        shadowOf(app.getPackageManager()).installPackage(weChat);
        pay();
        PayReq req = new PayReq();
        req.fromBundle(shadowOf(app).getNextStartedActivity().getExtras());
        // The first word is the app id that pay fills in itself and the last is the fixed package
        // value. The words between echo pay()'s arguments in order.
        assertEquals("YOUR_WECHAT_APP_ID partner prepay nonce 1412000000 sign Sign=WXPay", String.join(" ",
                req.appId, req.partnerId, req.prepayId, req.nonceStr, req.timeStamp, req.sign, req.packageValue));
        // A successful hand-off to WeChat sends nothing to Unity.
        assertEquals("", unity.toString());
    }

    @Test
    public void payWithoutWeChatTellsUnity() {
        pay();
        assertEquals("AndroidJavaClass.WeChatPayResult: 未安装微信\n", unity.toString());
        // A null here means pay started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void payResultReachesUnity() {
        PayResp resp = new PayResp();
        // A new PayResp keeps errCode 0, the success code.
        assertEquals("AndroidJavaClass.WeChatPayResult: 成功\n", handBack(resp));
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertEquals("AndroidJavaClass.WeChatPayResult: 失败\n", handBack(resp));
        // A non-payment response yields no Unity message, though the helper still requires the
        // activity to finish.
        assertEquals("", handBack(new SendAuth.Resp()));
    }

    private String handBack(BaseResp resp) {
        // Clearing the buffer first makes each call return only its own output.
        unity.reset();
        assertTrue(PayExample.handBack(resp).isFinishing());
        return unity.toString();
    }
}
