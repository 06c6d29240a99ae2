/*
 * Full-screen viewer that pages through a list of picture addresses taken from the launching
 * intent's "data" extra, shown on a black background. onCreate builds the layout in code: a
 * ViewPager fills a RelativeLayout, and a horizontal RadioGroup of dots sits 50dp above the
 * bottom. When more than one picture arrives, one non-clickable dot is made per picture, and the
 * page-change listener keeps the checked dot matched to the visible page. The adapter creates a
 * zoomable PhotoView for each page, loads it with Glide, and attaches a tap listener that finishes
 * the activity.
 */
package com.zenretro.goleer.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.base.SerializableDataBean;
import com.zenretro.goleer.utils.StatusBarUtil;
import com.zenretro.goleer.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowBigSlideImage extends Activity {
    private List<String> mList;
    private ViewPager viewPager;
    /**
     * Starting page and dot index; it is never reassigned, so the viewer opens on the first
     * picture.
     */
    private int mPosition = 0;//获取list的哪个位置
    private RadioGroup radioGroup;
    /**
     * One dot per picture, in picture order, so a page index is also a dot index; it stays null
     * when there are zero or one pictures.
     */
    private List<RadioButton> dotList;//用来装卸RadioButton
    /**
     * Holds the PhotoView the adapter built most recently; each new page replaces it.
     */
    private PhotoView photoView;
    private RelativeLayout layout;

    /**
     * Built through the helper so that a tap on any page reaches onPhotoTap below.
     */
    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener =
            ShowBigSlideImageTapListener.create(this);


    /**
     * Registered only when dots were created, so dotList is non-null whenever this runs.
     */
    private ViewPager.OnPageChangeListener viewPagerListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            // Checking a button inside a RadioGroup unchecks the previous one, so only the current
            // page's dot shows as selected.
            dotList.get(position).setChecked(true);
        }
    };

    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // With no list the pager shows zero pages instead of failing.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The page key is the PhotoView itself, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is built for each page, and destroyItem removes pages that the pager
            // drops.
            photoView = new PhotoView(ShowBigSlideImage.this);
            photoView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setOnPhotoTapListener(onPhotoTapListener);
            // Glide loads the list entry for this position asynchronously into the view.
            Glide.with(photoView).load(mList.get(position)).into(photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view as its own key, so an identity check is enough.
            return view == object;
        }
    };
    /**
     * Any tap on a picture closes the viewer; the method is package-private so the listener class
     * in this package can call it.
     */
    final void onPhotoTap(View view, float x, float y) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Together with the LAYOUT_FULLSCREEN flag on the next line, this lets the content lay out
        // under the status bar.
        StatusBarUtil.setColorNoTranslucent(ShowBigSlideImage.this, Color.TRANSPARENT);
        // 全屏布局
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        super.onCreate(savedInstanceState);
        //设置View
        layout = new RelativeLayout(this);
        viewPager = new ViewPager(this);
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setBackground(new ColorDrawable(Color.BLACK));
        layout.addView(viewPager);


        radioGroup = new RadioGroup(this);
        RelativeLayout.LayoutParams radioParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dot row is pinned to the bottom centre; it is added after the pager, so it draws on
        // top of the pictures.
        radioParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        radioParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        radioParams.bottomMargin = ToolUtils.dpTopx(50);
        radioGroup.setLayoutParams(radioParams);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        layout.addView(radioGroup);


        setContentView(layout);

        //获取数据
        SerializableDataBean data = (SerializableDataBean) getIntent().getSerializableExtra("data");
        // Without data the adapter is never set, so only the black background shows.
        if (data != null) {

            mList = data.getPicList();
            if (mList != null && mList.size() > 1) {//判断只当前只有一个图片的时候，不需要显示RadioButton
                dotList = new ArrayList<>();
                for (String s : mList) {
                    RadioButton radioBtn = new RadioButton(this);
                    // Each dot is a 35dp square with no gap between dots. The transparent button
                    // drawable hides the radio circle, so the selector background shows the
                    // checked state.
                    RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(ToolUtils.dpTopx(35), ToolUtils.dpTopx(35));
                    param.leftMargin = 0;
                    radioBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                    radioBtn.setLayoutParams(param);
                    radioBtn.setBackgroundResource(R.drawable.eg_selector);
                    // The dots are not clickable, so only page changes move the selection.
                    radioBtn.setClickable(false);
                    radioGroup.addView(radioBtn);
                    dotList.add(radioBtn);

                }
                viewPager.setCurrentItem(mPosition);//跳转到选择的值
                viewPager.addOnPageChangeListener(viewPagerListener);
                // The starting dot is checked here because the listener fires only on later page
                // changes.
                dotList.get(mPosition).setChecked(true);

            }

            // The adapter is set outside the dot branch, so a single picture still shows without
            // dots.
            viewPager.setAdapter(pagerAdapter);

        }

    }

}
