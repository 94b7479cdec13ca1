package com.norvavel.tormemex;

import android.text.TextUtils;

import com.norvonor.util.JsonAnalyzer;
import com.norvonor.util.ResponseListener;
import com.norvonor.util.ToastUtils;

class ForgetPswActivity$1 implements ResponseListener {
    final ForgetPswActivity activity;

    final String phone;

    ForgetPswActivity$1(ForgetPswActivity forgetpswactivity, String s) {
        activity = forgetpswactivity;
        phone = s;
    }

    @Override
    public void onFail(String s) {
        activity.mLoadDialog.dismiss();
        activity.mTvBtnVerify.setEnabled(true);
    }

    @Override
    public void onSuccess(String s) {
        activity.mLoadDialog.dismiss();
        activity.mTvBtnVerify.setEnabled(true);
        if (TextUtils.isEmpty(s))
            return;
        if ("000".equals(JsonAnalyzer.parseResult(s).getErrno()))
            ToastUtils.show(JsonAnalyzer.parseResult(s).getErrmsg());
        else
            activity.getSmsVerify(phone);
    }
}
