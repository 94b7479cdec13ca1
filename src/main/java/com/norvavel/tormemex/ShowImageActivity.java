/*
 * Shows a full-screen, swipeable gallery of the image URLs passed in the launching intent,
 * starting at the given item. onCreate builds one page view per URL up front. GIF URLs are
 * animated from a background download, and still images are left to ImageLoader. The inner adapter
 * only attaches and detaches those prebuilt views. The page-change listener keeps currentItem, the
 * indicator text and the image load in step with the visible page, and a long press on a still
 * image opens a save dialog that writes the cached bitmap for currentItem to external storage as a
 * JPEG.
 */
package com.norvavel.tormemex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormemex.donghua.R;
import com.norvonor.base.BaseActivity;
import com.norvonor.util.CachePaths;
import com.norvonor.util.DensityUtils;
import com.norvonor.util.FontUtils;
import com.norvonor.util.ImageLoader;
import com.norvonor.util.LogUtils;
import com.norvonor.util.Preferences;
import com.norvonor.util.SignUtils;
import com.norvonor.util.ToastUtils;
import com.norvonor.widget.gif.GifImageView;
import com.norvonor.widget.gif.GifLoadTask;
import com.norvonor.widget.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ShowImageActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Index of the visible page; read from the "item" extra, updated on each page selection and
	 * used to pick which URL gets saved.
	 */
	int currentItem;
	private ViewPager pager;
	/**
	 * These three lists are filled together in onCreate, one entry per URL, so the same index
	 * addresses a page view, its PhotoView and its URL.
	 */
	ArrayList<View> mPagerViews = new ArrayList<View>();
	ArrayList<ImageView> mArrImageViews = new ArrayList<ImageView>();
	ArrayList<String> mArrUrls = new ArrayList<String>();
	public static final String TAG = "ShowImageActivity";
	TextView tvIndicator;

	@Override
	protected boolean letSystemBarTranslucent() {
		return true;
	}

	/**
	 * Tapping a still image closes the viewer with only an exit animation; the 0 means no enter
	 * animation for the screen underneath.
	 */
	@Override
	public void onClick(View v) {
		finish();
		overridePendingTransition(0, R.anim.anim_dialog_out);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_image);
		pager = (ViewPager) findViewById(R.id.pager);
		tvIndicator = (TextView) findViewById(R.id.tvIndicator);
		// Keeps one page on each side attached, so at most three of the prebuilt page views sit in
		// the pager at once.
		pager.setOffscreenPageLimit(1);
		Intent intent = getIntent();
		currentItem = intent.getIntExtra("item", 0);
		if (intent.getStringArrayListExtra("url") != null) {
			mArrUrls.addAll(intent.getStringArrayListExtra("url"));
		}
		for (int i = 0; i < mArrUrls.size(); i++) {
			View view = View.inflate(this, R.layout.layout_show_image_pager_item, null);
			final PhotoView iv = (PhotoView) view.findViewById(R.id.img);
			 final GifImageView gifView = (GifImageView) view.findViewById(R.id.gifView);
			 final String url = mArrUrls.get(i);
			// GIF URLs are matched by an all-lowercase or all-uppercase extension only; their
			// bytes arrive in onPostExecute, which starts the animation, and these pages get no
			// tap or long-press handlers.
			if (url.endsWith(".gif")||url.endsWith(".GIF")) {
				iv.setVisibility(View.GONE);
				gifView.setVisibility(View.VISIBLE);
					new GifLoadTask() {
						@Override
						protected void onPostExecute(byte[] result) {
							gifView.setBytes(result);
							gifView.startAnimating();
						}
 					}.execute(url);
			}else {
				iv.setVisibility(View.VISIBLE);
				gifView.setVisibility(View.GONE);
				iv.reset();
				// Only the first still image loads here; the others load when their page is
				// selected, the start item included.
				if (i==0)  ImageLoader.display(iv, url);
				iv.setOnClickListener(this);
				iv.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
						vibrator.vibrate(30);
						showSaveImageDialog();
						return false;
					}
				});
			}
			// The PhotoView is added even for GIF pages so that indexes stay aligned with
			// mPagerViews and mArrUrls.
			mArrImageViews.add(iv);
			mPagerViews.add(view);
		}

		pager.setAdapter(new ImagePagerAdapter());

		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(final int state) {
			}

			@Override
			public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

			}

			// Position is zero-based, so selecting position 2 of 5 URLs shows "3/5" and starts the
			// load for the third URL.
			@Override
			public void onPageSelected(final int position) {
				LogUtils.debug(TAG, "onPageSelected:" + position);
				tvIndicator.setText(position + 1 + "/" + mArrUrls.size());
				currentItem = position;
				ImageLoader.display(mArrImageViews.get(position), mArrUrls.get(position));

			}
		});

		// Before the first layout, setCurrentItem fires onPageSelected only for an item other than
		// 0, so the indicator text is set by hand on the next line.
		pager.setCurrentItem(currentItem);
		tvIndicator.setText(currentItem + 1 + "/" + mArrUrls.size());
		FontUtils.applySitkaTypeface(tvIndicator);
	}

	@Override
	protected String setYouMengPageName() {
		return "查看大图";
	}

	/**
	 * Built on the first long press and kept, so later long presses only show it again.
	 */
	private Dialog mSaveImageDialog;


	/**
	 * 显示保存图片对话框
	 */
	final void showSaveImageDialog() {
		if (mSaveImageDialog == null) {
			View dialogView = View.inflate(ShowImageActivity.this, R.layout.dlg_save_image, null);
			TextView tvSave = (TextView) dialogView.findViewById(R.id.tvSave);
			FontUtils.applyHiraginoTypeface(tvSave);
			tvSave.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismissSaveImageDialog();
					// Saves the image of the page currently shown, looked up by URL in
					// ImageLoader's cache rather than taken from the view.
					Bitmap bitmap =	ImageLoader.getCachedBitmap(mArrUrls.get(currentItem));
					saveImage(bitmap);
				}

			});

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			mSaveImageDialog = new Dialog(this, R.style.Theme_dialog);
			mSaveImageDialog.setContentView(dialogView);
			mSaveImageDialog.getWindow().setWindowAnimations(R.style.anim_dialog);
			// Width is the stored "screen_width" preference minus 180 pixels, or 250dp when that
			// value is 0; height is fixed at 55dp.
			int windowWidth = Preferences.getInt("screen_width");
			if (windowWidth == 0) {
				windowWidth = DensityUtils.dp2px(ShowImageActivity.this, 250);
			}else {
				windowWidth = windowWidth - 180;
			}
			mSaveImageDialog.getWindow().setLayout(windowWidth, DensityUtils.dp2px(ShowImageActivity.this, 55));
			mSaveImageDialog.setCancelable(true);
		}
		mSaveImageDialog.show();
	}

	/**
	 * Does nothing when the dialog was never built or is already hidden.
	 */
	final void dismissSaveImageDialog() {
		if (mSaveImageDialog != null && mSaveImageDialog.isShowing()) {
			mSaveImageDialog.dismiss();
		}
	}
	
	/**
	 * Writes the bitmap as a JPEG at quality 100, then asks the media scanner to index the file. A
	 * null bitmap or a failed compress throws inside the try and ends in the failure toast.
	 */
	final void saveImage(final Bitmap bitmap){
		// imagesPath is joined to the file name with no separator added, so it has to end with
		// one.
		String dirpath = Environment.getExternalStorageDirectory().getAbsolutePath()+CachePaths.imagesPath;
		File appDir = new File(dirpath);
		if (!appDir.exists()) {
			appDir.mkdirs();
		}
		// The name is a digest of the current time in milliseconds; an existing file with that
		// name is opened and overwritten.
		String fileName = SignUtils.digest(System.currentTimeMillis() + "");
		File file = new File(dirpath+fileName + ".jpg");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
				throw new IOException("compress failed");
			}
			ToastUtils.show("保存成功，图片保存至"+file.getPath());
			//插入图库
			final Intent intent = new
					Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				// The scan broadcast gets the new file indexed so it shows up in media listings.
				Uri uri = Uri.fromFile(file);
				intent.setData(uri);
				sendBroadcast(intent);

			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.show("保存失败，请重试");
			try {
				if (fos != null) fos.close();
			} catch (IOException ignored) {
			}

		}
        
	}

	/**
	 * Serves the prebuilt views instead of inflating; a page removed by destroyItem comes back as
	 * the same view object, keeping whatever image it had loaded.
	 */
	class ImagePagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(final View container, final int position, final Object object) {
			((ViewPager) container).removeView(mPagerViews.get(position));
		}

		@Override
		public int getCount() {
			return mPagerViews.size();
		}

		@Override
		public Object instantiateItem(final View container, final int position) {
			((ViewPager) container).addView(mPagerViews.get(position), 0);
			return mPagerViews.get(position);
		}

		/**
		 * instantiateItem returns the page view itself as its key, so an identity comparison is
		 * enough.
		 */
		@Override
		public boolean isViewFromObject(final View view, final Object object) {
			return view == object;
		}
	}
}
