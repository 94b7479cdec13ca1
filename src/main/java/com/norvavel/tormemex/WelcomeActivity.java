package com.norvavel.tormemex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.tormemex.donghua.R;
import com.norvonor.base.BaseActivity;
import com.norvonor.util.BrandConfig;
import com.norvonor.util.CachePaths;
import com.norvonor.util.DensityUtils;
import com.norvonor.util.Preferences;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 开机动画
 */
public class WelcomeActivity extends BaseActivity {
    private static final int GUIDE_VERSION = 3;
    private static final String SP_GUIDE = "sp_guide";
    public static final String TAG = "WelcomeActivity";
    ImageView mIvBg;
    ImageView mIvLogo;
    boolean canClickToSkip = false;
    boolean isAlreadyClickToSkipped = false;
    boolean isRestartMain = false;
    // The running step of the opening sequence, and the handler that starts the next screen.
    Animator mRunningAnim;
    final Handler mHandler = new Handler();

    @Override
    protected boolean letSystemBarTranslucent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // When launched from the home screen into a task that already has other activities, this
        // copy closes at once so the running task is resumed without the welcome animation
        // replaying.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // Chooses the intent flags used when the next screen is started; defaults to false if the
        // extra is absent.
        isRestartMain = getIntent().getBooleanExtra("isRestartMain", false);
        mIvBg = (ImageView) findViewById(R.id.ivBg);
        mIvBg.setImageResource(BrandConfig.getWelcomeBg());
        mIvLogo = (ImageView) findViewById(R.id.ivLogo);
        mIvLogo.setImageResource(BrandConfig.getWelcomeLogo());
        mIvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps count only once the background has begun fading in, and only the first one
                // does; otherwise a tap and the end of the zoom animation could both start
                // the next screen.
                if (canClickToSkip && !isAlreadyClickToSkipped) {
                    isAlreadyClickToSkipped = true;
                    startOtherActivity();
                }
            }
        });
        // Runs on every launch but only writes when the file is missing, so after the first
        // successful run it does no work.
        saveFile2SdCard();
    }

    private void saveFile2SdCard() {
        // The share image is written to a fixed external-storage path so other apps can read it;
        // an existing file is never overwritten, even if the brand image changes.
        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + CachePaths.imagesPath, "app_share_2.jpg");
        if (!f.exists()) {
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + CachePaths.imagesPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            FileOutputStream fOut = null;
            try {
                // Any failure here, such as missing storage permission, is only printed, and the
                // splash continues. If the write throws, the stream is closed and the empty or
                // partial file removed, so a later launch writes it again.
                f.createNewFile();
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), BrandConfig.getShareImageRes());
                fOut = new FileOutputStream(f);
                // A quality of 100 keeps JPEG loss as low as possible; the quality argument is
                // ignored for lossless formats.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (fOut != null) fOut.close();
                } catch (IOException ignored) {
                }
                f.delete();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting both views to hidden makes the whole sequence replay from the start each time
        // the activity comes back to the foreground, taps counting again.
        canClickToSkip = false;
        isAlreadyClickToSkipped = false;
        mIvBg.setVisibility(View.INVISIBLE);
        mIvLogo.setVisibility(View.INVISIBLE);
        // The repeated 0 keeps the logo transparent for the first half of the 1000 ms run, then it
        // fades in over the second half.
        ObjectAnimator logoFadeAnim = ObjectAnimator.ofFloat(mIvLogo, "alpha", 0f, 0f, 1f);
        logoFadeAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // move the logo up, then fade in the background
                ObjectAnimator logoAnim = ObjectAnimator.ofFloat(mIvLogo, "translationY",
                        0f, -DensityUtils.dp2px(WelcomeActivity.this, 68f));
                logoAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        ObjectAnimator bgAnim = ObjectAnimator.ofFloat(mIvBg, "alpha", 0f, 1f);
                        bgAnim.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                mIvBg.setVisibility(View.VISIBLE);
                                // Skipping becomes possible from the start of the background fade,
                                // about 2.5 s after launch (1000 ms logo fade plus 1500 ms lift).
                                canClickToSkip = true;
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Pivot at the centre so the 15% zoom grows evenly around the
                                // middle rather than from the top-left corner.
                                ViewHelper.setPivotX(mIvBg, mIvBg.getWidth() / 2);
                                ViewHelper.setPivotY(mIvBg, mIvBg.getHeight() / 2);
                                ObjectAnimator animX = ObjectAnimator.ofFloat(mIvBg, "scaleX", 1f, 1.15f);
                                animX.setDuration(3500).start();
                                ObjectAnimator animY = ObjectAnimator.ofFloat(mIvBg, "scaleY", 1f, 1.15f);
                                animY.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        // animX and animY share a 3500 ms duration; only animY's
                                        // end is listened to, and it navigates unless a tap
                                        // already has; a later tap then does not.
                                        if (!isAlreadyClickToSkipped) {
                                            isAlreadyClickToSkipped = true;
                                            startOtherActivity();
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {
                                    }
                                });
                                mRunningAnim = animY;
                                animY.setDuration(3500).start();
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                        mRunningAnim = bgAnim;
                        bgAnim.setDuration(600).start();
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                mRunningAnim = logoAnim;
                logoAnim.setDuration(1500).start();
            }

            @Override
            public void onAnimationStart(Animator animator) {
                mIvLogo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mRunningAnim = logoFadeAnim;
        logoFadeAnim.setDuration(1000).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving stops the sequence and a pending switch to the next screen; onResume plays the
        // sequence again.
        if (mRunningAnim != null) {
            mRunningAnim.removeAllListeners();
            mRunningAnim.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    final void startOtherActivity() {
        // The 500 ms delay applies to both the tap path and the automatic path, so the screen
        // lingers briefly before switching.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                if(isRestartMain){
                    // CLEAR_TOP removes any activities above an existing MainActivity. Without
                    // isRestartMain, REORDER_TO_FRONT brings an existing instance forward.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                }
                if (Preferences.getInt(SP_GUIDE) < GUIDE_VERSION) {// 新手指引未看过此版本
                    Preferences.putInt(SP_GUIDE, GUIDE_VERSION);
                    intent.setClass(WelcomeActivity.this, GuideActivity.class);
                } else {
                    intent.setClass(WelcomeActivity.this, MainActivity.class);
                }
                startActivity(intent);
                // Finished so Back from the next screen does not return to the welcome screen.
                finish();
            }
        }, 500);
    }

    @Override
    protected String setYouMengPageName() {
        return "开机动画页";
    }
}
