/*
 * Edits an existing delivery address. initWidget fills the form and the ID, region and coordinate
 * fields from the launching intent's extras. Picking a new location in SelectAddressActivity
 * overwrites those fields through onActivityResult. The submit click validates the form, and then
 * editAddress posts everything, keyed by addressID, to the server's edit endpoint. On a success
 * code the screen only closes, and nothing is stored or broadcast locally.
 */
package com.zenretro.goleer.module.address;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.utils.JudgePhoneNumber;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class EditAddressActivity extends BaseActivity {
    /**
     * This is -1 when the launching intent has no addressID extra. editAddress sends whatever
     * value it holds.
     */
    private int addressID;
    private String province;
    private String city;
    private String district;
    private String towns;
    private String longitude;
    private String latitude;
    @BindView(R.id.relation_name)
    protected EditText relationName;
    @BindView(R.id.compile_numbers)
    protected EditText compileNumbers;
    @BindView(R.id.address_information)
    protected TextView addressInformation;
    @BindView(R.id.particular_address)
    protected EditText particularAddress;
    Intent intent;
    /**
     * The "addressp" extra only prefills the detail field. The request reads that field's current
     * text instead.
     */
    private String addressp;
    /**
     * Holds the last picked street from onActivityResult. The request sends towns, which is
     * derived from it.
     */
    private String street;
    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("编辑地址");
    }

    @Override
    protected void initWidget() {
        // Same caps as the add screen: 5 characters for the name and 11 for the phone. The detail
        // field here gets no filter.
        relationName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5),ToolUtils.inputFilter});
        compileNumbers.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11),ToolUtils.inputFilter});
        intent = getIntent();
        addressID = intent.getIntExtra("addressID",-1);
        province = intent.getStringExtra("province");
        city = intent.getStringExtra("city");
        district = intent.getStringExtra("district");
        towns = intent.getStringExtra("towns");
        addressp = intent.getStringExtra("addressp");
        relationName.setText(intent.getStringExtra("name"));
        compileNumbers.setText(intent.getStringExtra("phone"));
        // The label joins the four region parts with no separator, so "A", "B", "C" and "D" give
        // "ABCD". It only has to be non-empty for the submit check to pass.
        addressInformation.setText(province+city+district+towns);
        particularAddress.setText(addressp);
        longitude = intent.getStringExtra("longitude");
        latitude = intent.getStringExtra("latitude");
    }
    @OnClick({R.id.address_ll, R.id.edit_address_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_ll:
                Intent intent = new Intent(this, SelectAddressActivity.class);
                startActivityForResult(intent, 8);
                break;
            case R.id.edit_address_next:
                // Same order as the add screen: name, phone, address label, then phone format.
                if (TextUtils.isEmpty(String.valueOf(relationName.getText()))) {
                    ToastUtils.showSingleToast("请输入收货人");
                } else if (TextUtils.isEmpty(String.valueOf(compileNumbers.getText().toString()))) {
                    ToastUtils.showSingleToast("请输入联系电话");
                } else if(TextUtils.isEmpty(String.valueOf(addressInformation.getText()))){
                    ToastUtils.showSingleToast("请选择地址");
                }else{
                    if (!JudgePhoneNumber.isPhoneLegal(compileNumbers.getText().toString())) {
                        ToastUtils.showSingleToast("请输入正确的联系电话");
                    } else {
                        editAddress();
                    }
                }
                break;
        }
    }
    private void editAddress() {
        Map<String, Object> params = new HashMap<>();
        // addressID identifies the record. Unlike the add request, no userID is sent, only the
        // token.
        params.put( "addressID", addressID );
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("towns", towns);
        // Only the typed detail is sent as address, without the label prefix that the add screen
        // puts in front.
        params.put("address", String.valueOf(particularAddress.getText()));
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("contacts", String.valueOf(relationName.getText()));
        params.put("telephone", String.valueOf(compileNumbers.getText()));
        params.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/my/editAddress.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }
            @Override
            public void onResponse(BaseResponse response) {
                // Any code other than "0" shows the server's message and leaves the form open.
                if ("0".equals(response.getCode())) {
                    ToastUtils.showSingleToast("修改成功");
                    finish();
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, params);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8 && resultCode == 9) {
            // Name and snippet are separated by a newline here, whereas the add screen joins them
            // directly.
            addressInformation.setText(data.getStringExtra("addressName") + "\n" + data.getStringExtra("addressSnippet"));
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            district = data.getStringExtra("district");
            street = data.getStringExtra("street");
            // the newly picked street replaces the one sent as "towns"
            towns = TextUtils.isEmpty(street) ? "" : street;
            // The longitude is read under the capital-L "Longitude" key, the same key the add
            // screen reads.
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("Longitude");
            Log.e("ComComComComComCom","省"+province+"|||城市"+city+"|||区"+district+"|||街道"+street+"|||地址信息"+addressInformation);
        }

    }
}
