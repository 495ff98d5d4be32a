// Unity's activity calls pay, then WeChat hands back a cancelled payment (see README).
package com.lannotor.pay;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lannotor.smt_rs_vip.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The Robolectric runner supplies the Android classes, so the activities and the app's package
 * manager work inside a plain JVM test.
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {
    @Test
    public void run() {
        // Takes five space-separated words from the "fields" property in pay's argument order;
        // with fewer words the indexing below throws, and with the property unset the split
        // throws.
        String[] f = System.getProperty("fields").split(" ");
        WXPayUtils.pay(Robolectric.setupActivity(Activity.class), f[0], f[1], f[2], f[3], f[4]);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Reuses f[1], the prepay id given to pay, so the response matches that request.
        resp.prepayId = f[1];
        handBack(resp);
    }

    /** Hands resp to WXPayEntryActivity as WeChat does. */
    static WXPayEntryActivity handBack(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        // Addresses a bundled copy of resp to WXPayEntryActivity in this app's own package, as the
        // SDK's send channel expects.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // Robolectric records the started intent instead of launching it, so the next statement
        // picks it back up.
        MMessageActV2.send(app, args);
        // Adds the WeChat message token to the recorded intent, then builds the activity from it
        // and runs setup, which takes it through create, start and resume.
        return Robolectric.buildActivity(WXPayEntryActivity.class, Shadows.shadowOf(app).getNextStartedActivity()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)).setup().get();
    }
}
