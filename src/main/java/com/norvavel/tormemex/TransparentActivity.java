/*
 * Opens the article detail through MainActivity when its intent carries type TYPE_ARTICLE_CONTENT,
 * passing that type under OPEN and copying the article id, then closes itself.
 */
package com.norvavel.tormemex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tormemex.donghua.R;
import com.norvonor.util.LogUtils;

public class TransparentActivity extends Activity {

    public static final String TAG = TransparentActivity.class.getSimpleName();

    /**
     * 需要打开文章详情页
     */
    public static final int TYPE_ARTICLE_CONTENT = 1;

    /**
     * Extra key under which MainActivity receives the type of page to open.
     */
    public static final String OPEN = "need_to_open";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);

        LogUtils.info(TAG, "-->onCreate");

        Intent intent = getIntent();
        // Any type other than TYPE_ARTICLE_CONTENT, including a missing extra (0), does nothing,
        // and this activity stays open.
        int type = intent.getIntExtra("type", 0);
        switch (type) {
            case TYPE_ARTICLE_CONTENT:
                Intent in = new Intent(this, MainActivity.class);
                // CLEAR_TOP closes any activities above a MainActivity already in this task,
                // rather than stacking another one on top.
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.putExtra(OPEN, TYPE_ARTICLE_CONTENT);
                in.putExtra("id", intent.getStringExtra("id"));
                startActivity(in);
                finish();
                break;
            default:
                break;
        }
    }
}
