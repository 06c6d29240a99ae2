/*
 * Looks up the goods for the barcode in StaticVariables.SCANNUM by posting it to a server, then
 * shows either the goods details with action buttons or a not-found section that repeats the code.
 * initWidget hides every result section and starts the request, and onResponse makes one set
 * visible. On a success code of "0", the response values are kept in fields so the details button
 * can pass them on in a Bundle. A record of name, code and scan time is then appended to the
 * history JSON in shared preferences that ScanHistoryActivity reads. The back key and the home
 * button both start MainActivity.
 */
package com.zenretro.goleer.module.app.zxing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.search.ScanResultBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.MainActivity;
import com.zenretro.goleer.module.app.goods.GoodsParticularsActivity;
import com.zenretro.goleer.module.search.SearchGoodsActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanResultActivity extends BaseActivity {
    @BindView(R.id.scan_goods_name)
    protected TextView scanGoodsName;
    @BindView(R.id.scan_goods_names)
    protected TextView scanGoodsNames;
    @BindView(R.id.scan_goods_reference_tv)
    protected TextView scanGoodsReferenceTv;
    @BindView(R.id.scan_goods_coding_tv)
    protected TextView scanGoodsCodingTv;
    @BindView(R.id.scan_code)
    protected TextView scanCode;
    @BindView(R.id.null_ll)
    protected LinearLayout nullLl;
    @BindView(R.id.goods_scan)
    protected TextView goodsScan;
    @BindView(R.id.have_ll)
    protected LinearLayout haveLl;
    @BindView(R.id.btn_ll)
    protected LinearLayout btnLl;
    @BindView(R.id.scan_result_goods_image)
    protected ImageView scanResultGoodsImage;
    /**
     * These hold the last successful lookup for the details and search buttons; they stay null,
     * and goodsId stays 0, until a response with code "0" arrives.
     */
    private String scanGoodsN;
    private String goodsKind;
    private String goodsBrand;
    private String goodsPrices;
    private String goodsNetContent;
    private String goodsUnit;
    private String goodsSpecification;
    private String goodsPlaceOrigin;
    private String goodsManufacturer;
    private String goodsBurdening;
    private String goodsProductionPermit;
    private String goodsExpirationDate;
    private String bigPic;
    private int goodsId;
    /**
     * list is used only when no history has been saved yet; lists receives the saved history when
     * there is some.
     */
    List<Map<String,String>> list;
    List<Map<String,String>> lists;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    protected void initWidget() {
        list = new ArrayList<>();
        lists = new ArrayList<>();
        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        //调整ImageView的高度
        ViewGroup.LayoutParams param = scanResultGoodsImage.getLayoutParams();
        // The image height is set to the screen width, so on a 1080-pixel-wide display the picture
        // gets 1080 pixels of height.
        param.height = width;

        // All result sections stay hidden until the response arrives. If the request fails,
        // onError leaves them hidden and says the request failed.
        scanCode.setVisibility(View.GONE);
        nullLl.setVisibility(View.GONE);
        haveLl.setVisibility(View.GONE);
        btnLl.setVisibility(View.GONE);
        //根据条码查询商品
        getScanCode();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("扫描结果");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts MainActivity; every key then goes on to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(ScanResultActivity.this, MainActivity.class));
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.scan_find_goods, R.id.scan_look_particulars, R.id.go_home_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_find_goods:
               Intent intent = new Intent(ScanResultActivity.this,SearchGoodsActivity.class);
               // goodsId goes in as an int extra and type as the string "0", so the receiving
               // screen must read them with those same types.
               intent.putExtra("goodsID",goodsId);
               intent.putExtra("type","0");
                startActivity(intent);
                break;
            case R.id.scan_look_particulars:
                Intent intentss = new Intent(ScanResultActivity.this,GoodsParticularsActivity.class);
                // Each key matches its field name; if no successful response has arrived, the
                // strings are null and goodsId is 0.
                Bundle bundle = new Bundle();
                bundle.putString("scanGoodsN",scanGoodsN);
                bundle.putString("goodsKind",goodsKind);
                bundle.putString("goodsBrand",goodsBrand);
                bundle.putString("goodsPrices",goodsPrices);
                bundle.putString("goodsNetContent",goodsNetContent);
                bundle.putString("goodsUnit",goodsUnit);
                bundle.putString("goodsSpecification",goodsSpecification);
                bundle.putString("goodsPlaceOrigin",goodsPlaceOrigin);
                bundle.putString("goodsManufacturer",goodsManufacturer);
                bundle.putString("goodsBurdening",goodsBurdening);
                bundle.putString("goodsProductionPermit",goodsProductionPermit);
                bundle.putString("goodsExpirationDate",goodsExpirationDate);
                bundle.putString("bigPic",bigPic);
                bundle.putInt("goodsId",goodsId);
                intentss.putExtras(bundle);
                startActivity(intentss);
                break;
            case R.id.go_home_page:
                startActivity(new Intent(ScanResultActivity.this, MainActivity.class));
                break;
        }
    }

    private void getScanCode() {
        Map<String, Object> map = new HashMap<>();
        // The code comes only from the static field, so whichever screen opens this activity has
        // to set SCANNUM first.
        map.put("barCode", StaticVariables.SCANNUM);

        OkHttpUtil.getInstance().doPost(
                "https://www.shop.example/gl/user/other/getGoodsByBarCode.do", new OkHttpUtil.ResultCallback<ScanResultBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showSingleToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(ScanResultBean response) {
                        // Calling equals on the literal means a null code does not throw; any
                        // other code, null included, goes to the not-found branch.
                        if ("0".equals(response.getCode())) {
                            scanCode.setVisibility(View.GONE);
                            nullLl.setVisibility(View.GONE);
                            haveLl.setVisibility(View.VISIBLE);
                            btnLl.setVisibility(View.VISIBLE);
                            goodsId = response.getData().getGoodsID();

                            Glide.with(mContext).load(response.getData().getBigPic())
                                    .apply(ToolUtils.getGlide()).into(scanResultGoodsImage);
                            scanGoodsName.setText(response.getData().getGoodsName());
                            scanGoodsNames.setText(response.getData().getFactory());
                            scanGoodsReferenceTv.setText(String.valueOf(response.getData().getPrice()));
                            scanGoodsCodingTv.setText(StaticVariables.SCANNUM);
                            scanGoodsN = response.getData().getGoodsName();
                            goodsKind = response.getData().getTypeName();
                            goodsBrand = response.getData().getBrand();
                            goodsPrices = String.valueOf(response.getData().getPrice());
                            goodsNetContent = response.getData().getWt();
                            goodsUnit = response.getData().getUnit();
                            goodsSpecification = response.getData().getStandard();
                            goodsPlaceOrigin = response.getData().getMadein();
                            goodsManufacturer = response.getData().getFactory();
                            goodsBurdening = response.getData().getBurdening();
                            goodsProductionPermit = response.getData().getQs();
                            goodsExpirationDate = response.getData().getDp();
                            bigPic = response.getData().getBigPic();

                            // This record map is separate from the request map above; it holds
                            // only name, scannum and time, the keys that ScanHistoryActivity
                            // reads.
                            Map<String,String> map = new HashMap<>();
                            //指定时间格式
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd\nHH:mm:ss");
                            //获取当前系统时间
                            Date curDate = new Date(System.currentTimeMillis());
                            String time = formatter.format(curDate);
                            // With no saved history a new list is started; otherwise the saved
                            // list is loaded and the new record is added at the end. The whole
                            // list is then written back, so entries run oldest to newest and
                            // repeated scans of one code each add an entry.
                            if (getShare() == null){

                                map.put("name",response.getData().getGoodsName());
                                map.put("scannum",StaticVariables.SCANNUM);
                                map.put("time",time);
                                list.add(map);
                                setShare(list);

                            }else {
                                lists = getShare();
                                map.put("name",response.getData().getGoodsName());
                                map.put("scannum",StaticVariables.SCANNUM);
                                map.put("time",time);
                                lists.add(map);
                                setShare(lists);
                            }

                        } else {
                            // A non-success code shows the not-found section with the scanned code
                            // and hides the details and buttons.
                            scanCode.setVisibility(View.VISIBLE);
                            nullLl.setVisibility(View.VISIBLE);
                            haveLl.setVisibility(View.GONE);
                            btnLl.setVisibility(View.GONE);
                            scanCode.setText(StaticVariables.SCANNUM);
                        }
                    }
                }, map
        );
    }


    //定义一个设置分享的方法
    private void setShare(List<Map<String,String>> alterSamples){
        // Serializes the entire list and overwrites the single stored string, so callers must pass
        // the full history, not just the new record.
        SharedPreferences share = getSharedPreferences("AlterSamplesList", MODE_PRIVATE);

                SharedPreferences.Editor editor = share.edit();
        /*使用gson将对象转换为json字符串*/
        Gson gson = new Gson();
        String alterSampleJson = gson.toJson(alterSamples);
        //保存数据到文件中
        editor.putString("alterSampleJson", alterSampleJson);
        // commit writes synchronously and returns a success flag, which is not checked here.
        editor.commit();
    }

    //定义一个获得分享的方法
    private List<Map<String,String>> getShare(){
        // Returns null when the key has never been written; otherwise it returns the list that
        // Gson parses from the stored JSON.
        SharedPreferences share = getSharedPreferences("AlterSamplesList", MODE_PRIVATE);
        //使用内置的SharedPreferences存储类型的数据
        String alterSamplesString = share.getString("alterSampleJson", null);
        List<Map<String,String>> alterSamples = null;
        if (alterSamplesString != null) {

            //使用gson将json字符串解析为扫描记录列表
            Gson gson = new Gson();
            Type type = new TypeToken<List<Map<String,String>>>(){}.getType();
            alterSamples = gson.fromJson(alterSamplesString, type);
        }
        return alterSamples;
    }
}
