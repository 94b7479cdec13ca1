/*
 * One page of a four-page intro guide. The "pager" argument picks this page's background image
 * from the "guide" assets folder and its title and body strings, and the text panel at the bottom
 * is sized from a stored screen height. The text enters through chained animators: the title
 * fades, grows and rises, then the body fades and rises, and on the last page the start button
 * pulses in. Page 0 starts this sequence by itself after a delay; other pages run it only when
 * startContentAnim is called on them, and onHide hides the text again.
 */
package com.norvavel.tormemex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormemex.donghua.R;
import com.norvonor.util.AppUtil;
import com.norvonor.util.AssetsUtils;
import com.norvonor.util.FontUtils;
import com.norvonor.util.Preferences;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.norvavel.tormemex.MainActivity;

import java.util.List;

/**
 * 引导页
 */

public class GuideFragment extends Fragment{
    public static final String TAG = "GuideFragment";
    private ImageView mIvBg;
    private TextView mTvTitle;
    TextView mTvContent;
    Button mBtnStart;
    /**
     * Page index, expected 0 to 3, read from the arguments in onActivityCreated; it picks the
     * image, the strings and whether the start button appears.
     */
    int mPager =0;
    private static final String GUIDE_ASSETS_PATH = "guide";

    private void setContent() {
        // Images match pages by their position in the folder listing, so page 2 loads the third
        // name; with fewer files than the index, imgs.get throws.
        List<String> imgs = AssetsUtils.getFileNames(getActivity(), GUIDE_ASSETS_PATH);
        AssetsUtils.setImage(getActivity(), mIvBg, GUIDE_ASSETS_PATH + "/" + imgs.get(mPager));
        // Any index other than 0 to 3 still loads an image but leaves the title and body text as
        // they are.
        switch (mPager) {
            case 0:
                mTvTitle.setText(getString(R.string.guide_t1));
                mTvContent.setText(getString(R.string.guide_c1));
                break;
            case 1:
                mTvTitle.setText(getString(R.string.guide_t2));
                mTvContent.setText(getString(R.string.guide_c2));
                break;
            case 2:
                mTvTitle.setText(getString(R.string.guide_t3));
                mTvContent.setText(getString(R.string.guide_c3));
                break;
            case 3:
                mTvTitle.setText(getString(R.string.guide_t4));
                mTvContent.setText(getString(R.string.guide_c4));
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final View view = getView();
        View layoutContent = view.findViewById(R.id.layoutContent);
        // The panel gets the stored height divided by 2.5, truncated; a stored 1920 gives 768 px.
        int height = Preferences.getInt("screen_height");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (height / 2.5));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutContent.setLayoutParams(params);
        mIvBg = (ImageView) view.findViewById(R.id.ivBg);
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mTvContent = (TextView) view.findViewById(R.id.tvContent);
        mBtnStart = (Button) view.findViewById(R.id.btnStart);
        FontUtils.applyHiraginoTypeface(mTvContent);
        FontUtils.applyHiraginoTypeface(mBtnStart);
        mBtnStart.setText("开始 " + AppUtil.getVersionName(getActivity()));
        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity is finished so that Back from the main screen does not return
                // to the guide.
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
            }
        });
        // If no arguments were set, getArguments returns null and reading "pager" throws.
        Bundle bundle = getArguments();
        mPager = bundle.getInt("pager");
        setContent();
        if(mPager==0) {
            // The 500 ms delay gives the views time to be laid out, so the sizes read for the
            // title's pivot in startContentAnim are not yet zero.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startContentAnim();
                }
            }, 500);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide, container, false);
    }

    /**
     * Title and body keep their space while hidden, but the button is removed from the layout;
     * startContentAnim shows them all again.
     */
    public void onHide() {
        mTvTitle.setVisibility(View.INVISIBLE);
        mTvContent.setVisibility(View.INVISIBLE);
        mBtnStart.setVisibility(View.GONE);
    }

    public void startContentAnim() {
        if (mPager == 3) {
            mBtnStart.setVisibility(View.VISIBLE);
        } else {
            mBtnStart.setVisibility(View.GONE);
        }
        mTvTitle.setVisibility(View.VISIBLE);
        mTvContent.setVisibility(View.VISIBLE);
        // Alphas are zeroed right after the views are made visible, so they do not flash at full
        // opacity before their animators begin.
        mBtnStart.setAlpha(0);
        mTvTitle.setAlpha(0);
        mTvContent.setAlpha(0);
        // Centring the pivot makes the scale from 0.5 to 1 grow the title from its middle.
        ViewHelper.setPivotX(mTvTitle, mTvTitle.getWidth() / 2);
        ViewHelper.setPivotY(mTvTitle, mTvTitle.getHeight() / 2);
        ObjectAnimator alp = ObjectAnimator.ofFloat(mTvTitle, "alpha", 0f, 1f);
        alp.setDuration(800).start();
        ObjectAnimator scaX = ObjectAnimator.ofFloat(mTvTitle, "scaleX", 0.5f, 1f);
        scaX.setDuration(800).start();
        ObjectAnimator scaY = ObjectAnimator.ofFloat(mTvTitle, "scaleY", 0.5f, 1f);
        scaY.setDuration(800).start();
        // Only this animator's end is listened to; the title's four animators all last 800 ms, so
        // the body starts when the title is done.
        ObjectAnimator transY = ObjectAnimator.ofFloat(mTvTitle, "translationY", 50f, 0f);
        transY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ObjectAnimator.ofFloat(mTvContent, "alpha", 0f, 1f).setDuration(800).start();
                ObjectAnimator transY = ObjectAnimator.ofFloat(mTvContent, "translationY", 50f, 0f);
                if (mPager == 3) {
                    transY.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Four alpha values over 1200 ms give three 400 ms legs, a fade-in
                            // followed by one dip to 0.6 and back; on page 3 the whole chain takes
                            // about 2800 ms.
                            ObjectAnimator.ofFloat(mBtnStart, "alpha", 0f, 1f, 0.6f, 1f).setDuration(1200).start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                }
                transY.setDuration(800).start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        transY.setDuration(800).start();
    }
}
