/*
 * Adapts ResponseListener so callers handle only the payload. onSuccess parses the response and
 * passes the result part to success when errno is "000"; anything else goes to onFail, which does
 * nothing unless overridden.
 */
package com.norvavel.tormemex;

import com.norvonor.model.HttpResult;
import com.norvonor.util.JsonAnalyzer;
import com.norvonor.util.ResponseListener;

/**
 * 请求回调：errno为"000"时把result部分交给success，其它情况交给onFail
 */
public abstract class DefaultCallback implements ResponseListener {

    public abstract void success(String result);

    @Override
    public void onSuccess(String content) {
        HttpResult httpResult = JsonAnalyzer.parseResult(content);
        // An unparseable response (null) and any other errno both reach onFail with the raw
        // content, not an error message.
        if (httpResult != null && "000".equals(httpResult.getErrno())) {
            // String.valueOf turns a null result into the text "null" instead of passing null.
            success(String.valueOf(httpResult.getResult()));
        } else {
            onFail(content);
        }
    }

    /**
     * HttpGetCallBack已提示过失败；需要收尾（如关闭加载框）的调用处覆盖此方法
     */
    @Override
    public void onFail(String error) {
    }
}
