package com.norvavel.tormemex;

import android.text.TextUtils;

import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;
import cn.smssdk.utils.SMSLog;

import com.tormemex.donghua.R;
import com.norvonor.util.ToastUtils;

import java.util.HashMap;

import org.json.JSONObject;

class ForgetPswActivity$2$1 implements Runnable {
    final ForgetPswActivity$2 owner;

    final int result;

    final int event;

    final Object data;

    ForgetPswActivity$2$1(ForgetPswActivity$2 forgetpswactivity, int i, int j, Object obj) {
        owner = forgetpswactivity;
        result = i;
        event = j;
        data = obj;
    }

    @Override
    public void run() {
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) //验证码发送成功
            {
                owner.activity.mLoadDialog.dismiss();
                ToastUtils.show("\u77ED\u4FE1\u9A8C\u8BC1\u7801\u53D1\u9001\u6210\u529F\uFF0C\u8BF7\u6CE8\u610F\u67E5\u6536");
                owner.activity.countdownVerifyBtn();
                return;
            }
            if (event != SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE)
                return;
            //提交验证码成功
            HashMap hashmap = (HashMap) data;
            String s = (String) hashmap.get("phone");
            owner.activity.commit(s, owner.activity.regPsw);
            return;
        } else {
            owner.activity.mLoadDialog.dismiss();
            owner.activity.mTvBtnVerify.setEnabled(true);
            if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE && data != null && (data instanceof UserInterruptException))
                return;
            int status = 0;
            int stringres = 0;
            try {
                ((Throwable) data).printStackTrace();
                Throwable throwable = (Throwable) data;
                JSONObject jsonobject = new JSONObject(throwable.getMessage());
                String s1 = jsonobject.optString("detail");
                status = jsonobject.optInt("status");
                if (!TextUtils.isEmpty(s1)) {
                    ToastUtils.show(s1);
                    return;
                }
            } catch (Exception exception) {
                SMSLog.getInstance().w(exception);
            }

            if (status >= 400)
                stringres = com.mob.tools.utils.R.getStringRes(owner.activity, (new StringBuilder()).append("smssdk_error_desc_").append(status).toString());
            else
                stringres = com.mob.tools.utils.R.getStringRes(owner.activity, "smssdk_network_error");

            if (stringres > 0)
                ToastUtils.show(owner.activity.getString(stringres));
            else
                ToastUtils.show(owner.activity.getString(R.string.netkwork_not_connect));
            return;
        }
    }
}
