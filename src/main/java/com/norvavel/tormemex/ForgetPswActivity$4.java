package com.norvavel.tormemex;

import android.text.TextUtils;

import com.norvonor.util.JsonAnalyzer;
import com.norvonor.util.ResponseListener;
import com.norvonor.util.ToastUtils;

class ForgetPswActivity$4 implements ResponseListener {

    final ForgetPswActivity activity;

    ForgetPswActivity$4(ForgetPswActivity forgetpswactivity) {
        activity = forgetpswactivity;
    }

    @Override
    public void onFail(String s) {
        activity.mLoadDialog.dismiss();
        activity.tvBtnCommit.setEnabled(true);
    }

    @Override
    public void onSuccess(String s) {
        activity.mLoadDialog.dismiss();
        activity.tvBtnCommit.setEnabled(true);
        if (!TextUtils.isEmpty(s) && "000".equals(JsonAnalyzer.parseResult(s).getErrno())) {
            ToastUtils.show("\u5BC6\u7801\u4FEE\u6539\u6210\u529F");
            activity.finish();
        }
    }
}
