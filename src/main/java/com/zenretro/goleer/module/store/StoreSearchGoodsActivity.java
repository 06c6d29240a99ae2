/*
 * Searches the goods of one store, whose id comes from the "storesID" intent extra, and shows hot
 * and recent search words as tappable tags. initWidget hides the result views, caches the loading
 * animation and binds the adapter to the shared list. loadData then requests hot words, and also
 * recent words when a TOKEN is stored, building one TextView per word. A search starts from the
 * keyboard action, the search icon or a tag tap; each path hides the history panel, shows the list
 * and the loading animation, and posts to the search endpoint, whose callback refills the shared
 * list. A text watcher brings the history panel back half a second after the box is emptied.
 */
package com.zenretro.goleer.module.store;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.store.StoreSearchGoodsAdapter;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.search.GetHotBean;
import com.zenretro.goleer.bean.search.GetRecentlyBean;
import com.zenretro.goleer.bean.stores.GetGoodsTypeByStoresID;
import com.zenretro.goleer.bean.stores.GetSearchResultByStoresIdBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.zenretro.goleer.widget.XCFlowLayout;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 超市搜索界面
 */
public class StoreSearchGoodsActivity extends BaseActivity {
    @BindView(R.id.shop_search_goods_rl)
    protected RelativeLayout mainLayout;
    //当前页数
    private int currentPage = 0;
    //每一页请求数据的行数,首页最多展示前10条数据
    private int rows = 10;
    //网络请求数目
    private static final int REQUEST_COUNT = 1000;
    //标签容器布局
    @BindView(R.id.shop_flowlayout_recently)
    protected XCFlowLayout shopFlowlayoutRecently;
    /**
     * Filled by getHotData with one tag per non-blank hot search word.
     */
    @BindView(R.id.shop_flowlayout_hot)
    protected XCFlowLayout shopFlowlayoutHot;
    //取消按钮
    @BindView(R.id.shop_cancel_out)
    protected TextView shopCancelOut;
    //搜索商品的清空栏目
    @BindView(R.id.search_list)
    protected LinearLayout searchList;
    //搜索商品展示内容
    @BindView(R.id.shop_search_rv)
    protected RecyclerView shopSearchRv;
    //搜索商品结果为空时界面展示
    @BindView(R.id.shop_sreach_goods_null)
    protected LinearLayout shopSreachGoodsNull;
    //搜索框
    @BindView(R.id.shop_seek_et)
    protected EditText shopSeekEt;
    //图标
    @BindView(R.id.shop_seek_image)
    protected ImageView shopSeekImage;
    /**
     * Its click is handled in onViewClicked and runs the same search steps as the keyboard action.
     */
    @BindView(R.id.shop_frame_search)
    protected ImageView shopFrameSearch;
    /**
     * Clicking it clears the recent history on the server; loadData enables it only when a TOKEN
     * is stored.
     */
    @BindView(R.id.shop_delete)
    protected ImageView shopDelete;
    //搜索
    @BindView(R.id.shop_seek_tv)
    protected TextView shopSeekTv;
    //搜索结果加载条
    @BindView(R.id.fly_icon_iv)
    protected ImageView mFlyingIv;
    //    适配器
    StoreSearchGoodsAdapter storeSearchGoodsAdapter;
    /**
     * Taken from mFlyingIv in initWidget, so every search path depends on initWidget having run
     * first.
     */
    AnimationDrawable mFlyDrawable;
    //    是否登录，-1表示没有登录
    private int userID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_search_goods;
    }

    @Override
    protected void initListener() {
        // A tap on the clear icon goes straight to the delete request; no confirmation is asked.
        shopDelete.setOnClickListener(view -> getDeleteRecentlyData());
        // event is null when an IME action button fires, and non-null for hardware key events,
        // which are only accepted for the Enter key; returning true marks every action handled, so
        // the default IME handling is skipped.
        shopSeekEt.setOnEditorActionListener((textView, actionId, event) -> {
            //输入法动作或回车键触发搜索
            if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // The emptiness check trims, but the untrimmed text is sent, so "  milk" is
                // searched with its leading spaces.
                if (TextUtils.isEmpty(shopSeekEt.getText().toString().trim())) {
                    ToastUtils.showSingleToast("您还没有输入商品呦~");
                } else {
                    // Unlike the tag paths, this path does not clear the list first, so the old
                    // results stay visible until the response replaces them.
                    shopSreachGoodsNull.setVisibility(View.GONE);
                    searchList.setVisibility(View.GONE);
                    shopSearchRv.setVisibility(View.VISIBLE);
                    mFlyingIv.setVisibility(View.VISIBLE);
                    mFlyDrawable.start();
                    getSearchResultByStoresID(String.valueOf(shopSeekEt.getText()));
                }

            }
            return true;
        });
    }

    @Override
    protected void loadData() {
        // Recent words need a logged-in user, so they are requested only when a TOKEN exists; hot
        // words below are requested either way.
        if (PrefsUtils.getInstance().getString("TOKEN") != null) {
            shopDelete.setEnabled(true);
            //获取搜之前的内容记录
            getRecentlyData();
        } else {
            shopDelete.setEnabled(false);
        }
        //请求热搜记录
        getHotData();
    }

    @Override
    protected void initWidget() {
        // The same TOKEN check as loadData decides whether the real user id or -1 goes into
        // searches.
        if (PrefsUtils.getInstance().getString("TOKEN") != null) {
            userID = PrefsUtils.getInstance().getInt("USER_ID");
        } else {
            userID = -1;
        }
        // The cast throws ClassCastException unless the image view's drawable is an
        // AnimationDrawable.
        mFlyDrawable = (AnimationDrawable) mFlyingIv.getDrawable();
        mFlyingIv.setVisibility(View.GONE);
        //默认不展示任中间内容
        shopSreachGoodsNull.setVisibility(View.GONE);
        shopSearchRv.setVisibility(View.GONE);
        //编辑搜索框
        shopSeekEt.addTextChangedListener(mTextWatcher);
        //限制最多输入20个字符
        shopSeekEt.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20), ToolUtils.inputFilter});
        //    适配器
        storeSearchGoodsAdapter = new StoreSearchGoodsAdapter(list);
        shopSearchRv.setLayoutManager(new LinearLayoutManager(this));
        shopSearchRv.setAdapter(storeSearchGoodsAdapter);
    }

    /**
     * 热门搜索
     */
    private void getHotData() {
        // rows caps the hot list at 10 words; storesID defaults to -1 when the extra is missing.
        Map<String, Object> map = new HashMap<>();
        map.put("rows", rows);
        map.put("storesID", getIntent().getIntExtra("storesID", -1));
        // onError does nothing, so a failed request simply leaves the hot tag area empty.
        OkHttpUtil.getInstance().doPost("https://api.example/gl/user/homePage/getHotSearchResult.do", new OkHttpUtil.ResultCallback<GetHotBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(GetHotBean response) {
                        //判断请求是否成功
                        if ("0".equals(response.getCode())) {
                            //修饰到标签布局上
                            lp.leftMargin = 5;
                            // These margins are pixel values, 5 on each side, written into the lp
                            // object that both tag builders reuse.
                            lp.rightMargin = 5;
                            lp.topMargin = 5;
                            lp.bottomMargin = 5;
                            //动态创建标签,内容为搜索关键字
                            for (int i = 0; i < response.getData().size(); i++) {
                                // Blank words are skipped, so a response of 10 entries with 2
                                // blank ones yields 8 tags.
                                if (!TextUtils.isEmpty(response.getData().get(i).getSearchWord())) {
                                    String name = response.getData().get(i).getSearchWord();
                                    TextView view = new TextView(StoreSearchGoodsActivity.this);
                                    view.setText(name);
                                    // The word is stored as the tag so the click handler can read
                                    // it back from the clicked view.
                                    view.setTag(name);
                                    view.setTextSize(10.0F);
                                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.draw_seek_textview_bg));
                                    //点击事件,点击标签,开始搜索内容
                                    view.setOnClickListener(v -> {
                                        // Setting the text fires mTextWatcher; because the text is
                                        // not empty, its delayed check leaves the result list
                                        // showing.
                                        shopSeekEt.setText((String) v.getTag());
                                        //输入结束,调到输入框的最后一个字符
                                        shopSeekEt.setSelection(shopSeekEt.getText().toString().length());
                                        //开始执行加载中状态
                                        shopSreachGoodsNull.setVisibility(View.GONE);
                                        searchList.setVisibility(View.GONE);
                                        shopSearchRv.setVisibility(View.VISIBLE);
                                        mFlyingIv.setVisibility(View.VISIBLE);
                                        mFlyDrawable.start();
                                        // The old results are cleared before the request so stale
                                        // goods are not shown while the new search loads.
                                        list.clear();
                                        storeSearchGoodsAdapter.notifyDataSetChanged();
                                        getSearchResultByStoresID(String.valueOf(shopSeekEt.getText()));
                                    });
                                    //真正添加最终的按钮
                                    shopFlowlayoutHot.addView(view, lp);
                                }
                            }
                        }
                    }
                }
                //传递参数
                , map);
    }

    /**
     * 获取之前搜索的记录内容并展示
     */
    private void getRecentlyData() {
        Map<String, Object> maps = new HashMap<>();
        // The user id comes from preferences here, while the delete request reads it from
        // StaticVariables.
        maps.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        maps.put("rows", rows);
        maps.put("storesID", getIntent().getIntExtra("storesID", -1));
        // Same endpoint pattern as getHotData, but the tags go into the recent layout and onError
        // is also silent.
        OkHttpUtil.getInstance().doPost("https://api.example/gl/user/homePage/getRecentSearchInfo.do", new OkHttpUtil.ResultCallback<GetRecentlyBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(GetRecentlyBean response) {
                        if ("0".equals(response.getCode())) {
                            //修饰到标签布局上
                            lp.leftMargin = 5;
                            lp.rightMargin = 5;
                            lp.topMargin = 5;
                            lp.bottomMargin = 5;
                            //动态创建标签,内容为搜索关键字
                            for (int i = 0; i < response.getData().size(); i++) {
                                // As with hot words, blank entries are dropped before building a
                                // tag.
                                if (!TextUtils.isEmpty(response.getData().get(i).getSearchWord())) {
                                    String names = response.getData().get(i).getSearchWord();
                                    TextView views = new TextView(StoreSearchGoodsActivity.this);
                                    views.setText(names);
                                    views.setTextSize(10.0F);
                                    views.setTag(names);
                                    views.setBackgroundDrawable(getResources().getDrawable(R.drawable.draw_seek_textview_bg));
                                    //点击事件,点击标签,开始搜索内容
                                    views.setOnClickListener(view -> {
                                        // Same steps as a hot tag click: fill the box, move the
                                        // cursor to the end, clear old results, then search.
                                        shopSeekEt.setText((String) view.getTag());
                                        //输入结束,调到输入框的最后一个字符
                                        shopSeekEt.setSelection(shopSeekEt.getText().toString().length());
                                        //开始执行加载中状态
                                        shopSreachGoodsNull.setVisibility(View.GONE);
                                        searchList.setVisibility(View.GONE);
                                        shopSearchRv.setVisibility(View.VISIBLE);
                                        mFlyingIv.setVisibility(View.VISIBLE);
                                        mFlyDrawable.start();
                                        list.clear();
                                        storeSearchGoodsAdapter.notifyDataSetChanged();
                                        getSearchResultByStoresID(String.valueOf(shopSeekEt.getText()));
                                    });
                                    //真正添加最终的按钮
                                    shopFlowlayoutRecently.addView(views, lp);
                                }
                            }
                        }
                    }
                }
                //传递参数
                , maps);
    }

    /**
     * 清除搜索记录
     */
    private void getDeleteRecentlyData() {
        // The user id and token are taken from StaticVariables rather than from preferences.
        Map<String, Object> mapse = new HashMap<>();
        mapse.put("userID", StaticVariables.USER_ID);
        mapse.put("token", StaticVariables.TOKEN);
        OkHttpUtil.getInstance().doPost("https://api.example/gl/user/homePage/deleteRecentSearchInfo.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(BaseResponse response) {
                        // Code "1" is treated as failure and its message is shown; any other code
                        // hides the whole recent layout, while its tags stay in the layout.
                        if ("1".equals(response.getCode())) {
                            ToastUtils.showSingleToast(response.getMsg());
                        } else {
                            shopFlowlayoutRecently.setVisibility(View.GONE);
                        }
                    }
                }
                //传递参数
                , mapse);
    }

    /**
     * Cancel and back close the screen; the search icon repeats the keyboard search path,
     * including the trimmed emptiness check.
     */
    @OnClick({R.id.shop_cancel_out, R.id.shop_search_back, R.id.shop_frame_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //正常取消,返回到上一个界面
            case R.id.shop_cancel_out:
            // Falls through from cancel, so both buttons close the screen the same way.
            case R.id.shop_search_back:
                // overridePendingTransition must follow finish() directly for the fade to apply to
                // this exit.
                finish();
                // 淡入淡出退出动画
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.shop_frame_search:
                if (TextUtils.isEmpty(shopSeekEt.getText().toString().trim())) {
                    ToastUtils.showSingleToast("您还没有输入商品呦~");
                    break;
                }
                shopSreachGoodsNull.setVisibility(View.GONE);
                searchList.setVisibility(View.GONE);
                shopSearchRv.setVisibility(View.VISIBLE);
                mFlyingIv.setVisibility(View.VISIBLE);
                mFlyDrawable.start();
                getSearchResultByStoresID(String.valueOf(shopSeekEt.getText()));
                break;
            default:
                break;
        }
    }

    /**
     * Returns true for every key code, so all key-down events reaching the activity are reported
     * as handled, not only Back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                // 淡入淡出退出动画
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            default:
                break;
        }
        return true;
    }


     private int editStart;
     private int editEnd;
     /**
      * Last text reported by onTextChanged, read later by the delayed empty check in
      * afterTextChanged.
      */
     private CharSequence text;

     //文本编辑监听
     TextWatcher mTextWatcher = new TextWatcher() {

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
             // The delayed check in afterTextChanged reads text's length when it fires, 500 ms
             // later, rather than at the moment of the change.
             text = s;
         }

         // Runs after every edit, including edits made by setText from tag clicks, and posts a new
         // delayed check each time.
         @Override
         public void afterTextChanged(Editable s) {
             //记录光标位置
             editStart = shopSeekEt.getSelectionStart();
             editEnd = shopSeekEt.getSelectionEnd();

             //延迟检查,输入框清空后恢复搜索记录界面
             new Handler().postDelayed(() -> {
                 // Every edit posts its own check and none is cancelled; clearing the box while
                 // results are shown brings the history panel back 500 ms later and hides both the
                 // results and the empty view.
                 if (text.length() == 0) {
                     searchList.setVisibility(View.VISIBLE);
                     shopSearchRv.setVisibility(View.GONE);
                     shopSreachGoodsNull.setVisibility(View.GONE);
                 }
             }, 500L);

         }
     };

    /*
     * 0_搜索成功_加载的搜索结果
     * */
     final void getSearchResultByStoresID(String searchName) {
         // Builds the form for one store search; the search word is sent exactly as typed or
         // tapped.
         Map<String, Object> map = new HashMap<>();
         map.put("searchName", searchName);
         map.put("pageSize", REQUEST_COUNT);
         map.put("currentPage", currentPage);
         // A missing storesID extra sends -1, just as in the hot and recent requests.
         map.put("storesID", getIntent().getIntExtra("storesID", -1));
         // -1 when no TOKEN was stored at initWidget time.
         map.put("userID", userID);
         Log.e("userIDuserIDuserID", String.valueOf(userID));
         OkHttpUtil.getInstance().doPost("https://api.example/gl/user/stores/getSearchResultByStoresID.do", new OkHttpUtil.ResultCallback<GetSearchResultByStoresIdBean>() {
                     @Override
                     public void onError(Request request, Exception e) {
                         // On a network failure only the loader is hidden; the list and the empty
                         // view keep their previous state.
                         mFlyingIv.setVisibility(View.GONE);
                         ToastUtils.showSingleToast("网络请求失败");
                     }

                     @Override
                     public void onResponse(GetSearchResultByStoresIdBean response) {
                         // "0" is the success code, matching the hot and recent callbacks.
                         if (TextUtils.equals("0", response.getCode())) {
                             mFlyingIv.setVisibility(View.GONE);
                             //当前结果为有数据状态:
                             if (response.getData() != null && response.getData().size() != 0) {
                                 shopSreachGoodsNull.setVisibility(View.GONE);
                             } else {
                                 //没有查询到结果
                                 shopSreachGoodsNull.setVisibility(View.VISIBLE);
                             }

                             //新的搜索结果替换旧结果
                             list.clear();
                             // With null data the cleared list stays empty, so the adapter is
                             // given zero items.
                             if (response.getData() != null) {
                                 // Each search hit is copied field by field into the goods type
                                 // the adapter renders, keeping the server order.
                                 Stream.of(response.getData()).forEach(p ->
                                         list.add(new GetGoodsTypeByStoresID.DataBean.GoodsBean(
                                                 p.getGoodsID(),
                                                 p.getGoodsName(),
                                                 p.getSmallPic(),
                                                 p.getPrice(),
                                                 p.getDiscountGoodsID(),
                                                 p.getDiscountType(),
                                                 p.getDiscountPrice(),
                                                 p.getDiscountNum(),
                                                 p.getDiscountSm(),
                                                 p.getDiscountMemo(),
                                                 p.getStockNum(),
                                                 p.getFavorableRate()
                                         ))
                                 );
                             }

                             // The adapter is handed the same list object it was built with, now
                             // holding only the new results.
                             storeSearchGoodsAdapter.setNewData(list);

                         } else {
                             // For a non-success code the server message is shown and the results
                             // are emptied, but the empty view is not shown.
                             ToastUtils.showSingleToast(response.getMsg());
                             mFlyingIv.setVisibility(View.GONE);
                             list.clear();
                             storeSearchGoodsAdapter.notifyDataSetChanged();
                         }
                     }
                 }
                 //传递参数
                 , map);
     }

    /**
     * Declared after the methods, but field initializers run before the constructor finishes, so
     * this list exists when initWidget hands it to the adapter.
     */
    List<GetGoodsTypeByStoresID.DataBean.GoodsBean> list = new ArrayList<>();
    //标签的外边距布局参数
    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
}
