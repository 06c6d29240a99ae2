/*
 * Runs the search entry screen: on start it fetches a suggested word into the input's hint, the
 * recent searches (only when a login token is stored) and the hot searches, and shows each list as
 * tappable chips in two flow layouts. Every way of searching (keyboard action, the search frame, a
 * chip) writes the query into StaticVariables.SEARCHNAME and then opens SearchActivity, which
 * reads the query from there rather than from the Intent. The delete button asks the server to
 * clear the recent list and hides that layout when the reply code is not "1".
 */
package com.zenretro.goleer.module.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.search.GetHotBean;
import com.zenretro.goleer.bean.search.GetHotWordBean;
import com.zenretro.goleer.bean.search.GetRecentlyBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.StatusBarUtil;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.zenretro.goleer.widget.XCFlowLayout;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class SeekActivity extends BaseActivity {

    @BindView(R.id.frame_search)
    protected ImageView frameSearch;
    @BindView(R.id.seek_et)
    protected EditText seekEt;
    @BindView(R.id.delete)
    protected ImageView delete;
    @BindView(R.id.seek_image)
    protected ImageView seekImage;
    @BindView(R.id.seek_tv)
    protected TextView seekTv;
    @BindView(R.id.flowlayout_recently)
    protected XCFlowLayout recentlyLayout;
    @BindView(R.id.flowlayout_hot)
    protected XCFlowLayout hotLayout;
    /**
     * Sent as the "rows" parameter of both list requests, so each list asks for 10 entries.
     */
    private int rows = 10;
    /**
     * One margin object is shared by both list callbacks; each sets the same 5-pixel margins on it
     * and passes it to addView for every chip.
     */
    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);

    @Override
    public void initStatusBar() {
        StatusBarUtil.setColorNoTranslucent((Activity) mContext, Color.TRANSPARENT);
        // Layout-fullscreen lets content draw under the transparent status bar, and the
        // light-status-bar flag asks for dark status icons so they stay visible on a light
        // background.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void initListener() {
        // Clearing the recent list goes through the server; the chips already added are not
        // removed one by one.
        delete.setOnClickListener(v -> getDeleteRecentlyData());
        /* 点击虚拟键盘上的搜索按钮 */
        seekEt.setOnEditorActionListener((v, actionId, event) -> {
            /* 是不是DONE键，有些虚拟键盘上的按钮本身并不是DONE，但是因为KEYCODE_ENTER和DONE是等效的，所以也可以接收
             * 或者在键盘为手机键盘时，事件为null*/
            if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                /* 回车事件的处理 */
                if (TextUtils.isEmpty(seekEt.getText().toString().trim())) {
                    /* 搜索内容为空,设置default中热门搜索词 */
                    seekEt.setText(String.valueOf(seekEt.getHint()));
                    StaticVariables.SEARCHNAME = String.valueOf(seekEt.getHint());
                    Intent intent = new Intent(this, SearchActivity.class);
                    startActivity(intent);
                } else {
                    StaticVariables.SEARCHNAME = String.valueOf(seekEt.getText());
                    Intent intent = new Intent(this, SearchActivity.class);
                    startActivity(intent);
                }
            }
            /* 此处消耗掉回车事件，如果接收并处理了回车事件，就返回true; 或者这个事件我没有处理，让别人去处理，那我就返回false */
            return true;
        });
    }

    @Override
    protected void initWidget() {
        getHotWord(seekEt);
        // Input is capped at 20 characters, and the project's own filter from ToolUtils also
        // applies to every edit.
        seekEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), ToolUtils.inputFilter});
    }

    @Override
    protected void loadData() {
        // Login is judged only by whether a TOKEN string is stored; without it the recent list is
        // never requested, so its layout stays empty.
        if (PrefsUtils.getInstance().getString("TOKEN") != null) {
            // 已经登陆 可以删除最近搜索记录
            delete.setEnabled(true);
            //获取最近搜索记录
            getRecentlyData();
        } else {
            // 未登录 无法删除最近搜索记录
            delete.setEnabled(false);
        }
        //获取热门内容
        getHotData();
    }

    /*初始化热门内容*/
    private void getHotData() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The hot list and the recent list send the same rows and storesID values, so both come
        // back in the same shape.
        map.put("rows", rows);
        map.put("storesID", -1);
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/homePage/getHotSearchResult.do", new OkHttpUtil.ResultCallback<GetHotBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(GetHotBean response) {
                // A code of "0" means success here; on any other code nothing is added and the
                // layout stays as it was.
                if ("0".equals(response.getCode())) {
                    lp.leftMargin = 5;
                    lp.rightMargin = 5;
                    lp.topMargin = 5;
                    lp.bottomMargin = 5;
                    for (int i = 0; i < response.getData().size(); i++) {
                        // Entries with an empty or null search word are skipped, so the chip count
                        // can be lower than the size of the data list.
                        if (!TextUtils.isEmpty(response.getData().get(i).getSearchWord())) {
                            final String name = response.getData().get(i).getSearchWord();
                            final TextView view = new TextView(SeekActivity.this);
                            view.setText(name);
                            // The word is kept in the tag as well as the text, and the click
                            // handler reads it back from the tag.
                            view.setTag(name);
                            view.setTextSize(10);
                            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.draw_seek_textview_bg));
                            // SEARCHNAME is assigned after startActivity in this handler;
                            // startActivity only queues the launch, so the assignment runs before
                            // the new screen's code does.
                            view.setOnClickListener(v -> {
                                seekEt.setText((String) v.getTag());
                                Intent intent = new Intent(SeekActivity.this, SearchActivity.class);
                                startActivity(intent);
                                StaticVariables.SEARCHNAME = String.valueOf(seekEt.getText());
                            });
                            // Chips are appended to what is already in the layout, so calling this
                            // again would add a second set of chips.
                            hotLayout.addView(view, lp);
                        }
                    }
                }
            }
        }, map);
    }

    /*获取最近搜索记录*/
    private void getRecentlyData() {
        Map<String, Object> maps = new HashMap<>();
        // The user ID comes from preferences; the recent request sends no token, while the delete
        // request does.
        maps.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        maps.put("rows", rows);
        maps.put("storesID", -1);
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/homePage/getRecentSearchInfo.do", new OkHttpUtil.ResultCallback<GetRecentlyBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(GetRecentlyBean response) {
                // Builds chips in the same way as the hot list, but with the assignment placed
                // before the launch.
                if ("0".equals(response.getCode())) {

                    lp.leftMargin = 5;
                    lp.rightMargin = 5;
                    lp.topMargin = 5;
                    lp.bottomMargin = 5;
                    for (int i = 0; i < response.getData().size(); i++) {
                        if (!TextUtils.isEmpty(response.getData().get(i).getSearchWord())) {
                            final String name = response.getData().get(i).getSearchWord();
                            final TextView view = new TextView(SeekActivity.this);
                            view.setText(name);
                            view.setTextSize(10);
                            view.setTag(name);
                            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.draw_seek_textview_bg));
                            view.setOnClickListener(v -> {
                                seekEt.setText((String) v.getTag());
                                StaticVariables.SEARCHNAME = String.valueOf(seekEt.getText());
                                Intent intent = new Intent(SeekActivity.this, SearchActivity.class);
                                startActivity(intent);
                            });
                            // Recent chips go to their own layout, which the delete reply may hide
                            // as a whole.
                            recentlyLayout.addView(view, lp);
                        }
                    }
                }
            }
        }, maps);
    }

    /*删除全部最近搜索记录*/
    private void getDeleteRecentlyData() {
        Map<String, Object> mapse = new HashMap<>();
        mapse.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        // The delete call also carries the stored token, so it is sent only when the button is
        // enabled in loadData.
        mapse.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        mapse.put("storesID", -1);

        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/homePage/deleteRecentSearchInfo.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                // Here "1" is treated as a failure: its message is shown and the list stays
                // visible; any other code hides the recent layout.
                if ("1".equals(response.getCode())) {
                    ToastUtils.showSingleToast(response.getMsg());
                } else {
                    // Hiding the layout leaves its child chips in place; they become invisible
                    // because their parent is gone.
                    recentlyLayout.setVisibility(View.GONE);
                }
            }
        }, mapse);
    }

    /*点击事件*/
    @OnClick({R.id.cancel_out, R.id.frame_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_out:
                finish();
                break;
            // Works the same way as the keyboard action: empty or blank text falls back to the
            // hint, which is also copied into the field. If no hint is set, getHint() returns null
            // and String.valueOf gives the text "null".
            case R.id.frame_search:
                /* 点击搜索，跳转搜索界面 */
                if (TextUtils.isEmpty(seekEt.getText().toString().trim())) {
                    /*搜索内容为空,设置default中热门搜索词*/
                    seekEt.setText(String.valueOf(seekEt.getHint()));
                    StaticVariables.SEARCHNAME = String.valueOf(seekEt.getHint());
                    Intent intent = new Intent(this, SearchActivity.class);
                    startActivity(intent);
                } else {
                    StaticVariables.SEARCHNAME = String.valueOf(seekEt.getText());
                    Intent intent = new Intent(this, SearchActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Passes null as the request parameters, and sets the returned word as the hint of the given
     * field only when the code is "0", so on failure the field keeps its earlier hint.
     */
    private void getHotWord(final EditText selectEt) {
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/homePage/getHotWord.do", new OkHttpUtil.ResultCallback<GetHotWordBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(GetHotWordBean response) {
                if ("0".equals(response.getCode())) {
                    selectEt.setHint(response.getData().getHotWord());
                }
            }
        }, null);
    }

    @Override
    protected int getLayoutId() {
        // BaseActivity inflates this layout before the @BindView fields can be used.
        return R.layout.activity_seek;
    }
}
