/*
 * Collects feedback text and an email address and sends both, with the device model, to the
 * "feedback"/"addfeedback" endpoint. onStop saves drafts of both fields to Preferences and onStart
 * restores them, so text survives leaving the screen. A send counts as successful only when the
 * reply's errno is "000"; it then clears the fields and closes the screen.
 */
package com.norvavel.tormemex;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.tormemex.donghua.R;
import com.norvonor.dialog.LoadingDialog;
import com.norvonor.util.BrandConfig;
import com.norvonor.util.FontUtils;
import com.norvonor.util.HttpUtils;
import com.norvonor.util.JsonAnalyzer;
import com.norvonor.util.Preferences;
import com.norvonor.util.ResponseListener;
import com.norvonor.util.ToastUtils;
import com.norvonor.util.UrlUtils;
import com.norvonor.widget.swipeback.SwipeBackActivity;

import java.util.LinkedHashMap;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends SwipeBackActivity implements OnClickListener {
    public static final String TAG = "FeedbackActivity";

    EditText mEtFeedback;
    EditText mEtEmail;
    LoadingDialog mLoadDialog = LoadingDialog.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        /* 设置主题色 */
        findViewById(R.id.layout).setBackgroundColor(BrandConfig.getThemeColor());
        /* 初始化控件 */
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvBtnSend).setOnClickListener(this);
        mEtFeedback = (EditText) this.findViewById(R.id.etFeedback);
        mEtEmail = (EditText) this.findViewById(R.id.etEmail);
        FontUtils.applyHiraginoTypeface((TextView) findViewById(R.id.tvTitle));
        FontUtils.applyHiraginoTypeface((TextView) findViewById(R.id.tvBtnSend));
        FontUtils.applyHiraginoTypeface(mEtFeedback);
        FontUtils.applyHiraginoTypeface(mEtEmail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        /* 顶部返回栏 */
        case R.id.ivBack:
            finish();
            break;

        case R.id.tvBtnSend:
            send();
            break;

        default:
            break;
        }
    }

    /**
     * 发送反馈意见
     */
    private void send() {
        String feedback = mEtFeedback.getText().toString().trim();
        String email = mEtEmail.getText().toString().trim();
        // Inputs are trimmed, so whitespace-only text counts as empty. Feedback is checked first,
        // so with both fields empty only the feedback message is shown.
        if (TextUtils.isEmpty(feedback)) {
            ToastUtils.show("不能发送空消息");
        } else if (TextUtils.isEmpty(email)) {
            ToastUtils.show("邮箱必须填写哦");
        } else {
            mLoadDialog.show(this);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            // Spaces in the model name become hyphens, e.g. "Model X 2" is sent as "Model-X-2".
            params.put("phone_model", Build.MODEL.replaceAll(" ", "-"));
            params.put("feedback", feedback);
            email = email == null ? "" : email;
            params.put("email", email);
            HttpUtils.get(UrlUtils.buildUrl("feedback", "addfeedback", params), new ResponseListener() {

                @Override
                public void onSuccess(String bodyJSON) {
                    // The dialog is dismissed first in both callbacks, so it closes whatever the
                    // outcome.
                    mLoadDialog.dismiss();
                    if (!TextUtils.isEmpty(bodyJSON) && "000".equals(JsonAnalyzer
                            .parseResult(bodyJSON).getErrno())) {
                        ToastUtils.show("发送成功");
                        // Clearing the fields before finish means onStop stores empty drafts, so
                        // sent text is not restored next time.
                        mEtFeedback.setText("");
                        mEtEmail.setText("");
                        finish();
                    } else {
                        // An empty body or any errno other than "000" is reported as a failure and
                        // keeps the fields, and so the saved draft.
                        ToastUtils.show("发送失败，请重试");
                    }
                }

                @Override
                public void onFail(String bodyJSON) {
                    mLoadDialog.dismiss();
                    ToastUtils.show("发送失败，请重试");
                }

            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so drafts saved by onStop overwrite the fields whenever the
        // screen returns.
        mEtFeedback.setText(Preferences.getString("sp_feedback"));
        mEtEmail.setText(Preferences.getString("sp_email"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        Preferences.putString("sp_feedback", mEtFeedback.getText().toString().trim());
        Preferences.putString("sp_email", mEtEmail.getText().toString().trim());
    }

    @Override
    protected boolean letSystemBarTranslucent() {
        return true;
    }

    @Override
    protected String setYouMengPageName() {
        return "意见反馈";
    }
}
