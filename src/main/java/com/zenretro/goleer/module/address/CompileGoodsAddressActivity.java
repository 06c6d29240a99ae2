/*
 * Collects a new delivery address and posts it to the server's add-address endpoint. The user
 * types a contact name, a phone number and a detail line, and picks a location in
 * SelectAddressActivity. That pick comes back through onActivityResult and fills the region,
 * street and coordinate fields that addAddress later sends. On a success code the new address is
 * copied into StaticVariables and posted on the default EventBus as an AddressBean.DataBean, and
 * then the screen closes.
 */
package com.zenretro.goleer.module.address;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.address.AddressBean;
import com.zenretro.goleer.bean.address.CompileGoodsAddressBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.JudgePhoneNumber;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.squareup.okhttp.Request;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class CompileGoodsAddressActivity extends BaseActivity {
    @BindView(R.id.contacts)
    protected EditText contacts;
    @BindView(R.id.compile_number)
    protected EditText compileNumber;
    @BindView(R.id.compile_address)
    protected EditText compileAddress;
    @BindView(R.id.my_address)
    protected RelativeLayout myAddress;
    @BindView(R.id.address_add)
    protected TextView addressAdd;
    /**
     * Region, street and coordinate strings are set only in onActivityResult. They stay null until
     * a location is picked, and addAddress sends them as they are.
     */
    private String province;
    private String city;
    private String district;
    private String street;
    private String latitude;
    private String Longitude;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("添加地址");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compile_goods_address;
    }

    @Override
    protected void initWidget() {
        // The contact name is capped at 5 characters and the phone at 11, and both also pass
        // through ToolUtils.inputFilter. The detail address gets only that shared filter, with no
        // length cap.
        contacts.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5),ToolUtils.inputFilter});
        compileAddress.setFilters(new InputFilter[]{ToolUtils.inputFilter});
        compileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11),ToolUtils.inputFilter});

    }

    @OnClick({R.id.my_address, R.id.compile_address_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_address:
                Intent intent = new Intent(this, SelectAddressActivity.class);
                // Request code 8 is the value onActivityResult checks to recognise this picker's
                // result.
                startActivityForResult(intent,8);
                break;
            case R.id.compile_address_next:
                // The checks run in order and stop at the first failure: contact, phone, picked
                // address label, then phone format. addAddress runs only when all of them pass.
                if (TextUtils.isEmpty(String.valueOf(contacts.getText()))) {
                    ToastUtils.showSingleToast("请输入收货人");
                } else if (TextUtils.isEmpty(String.valueOf(compileNumber.getText()))) {
                    ToastUtils.showSingleToast("请输入联系电话");
                } else if (TextUtils.isEmpty(String.valueOf(addressAdd.getText()))) {
                    ToastUtils.showSingleToast("请选择地址");
                } else {
                    // The format check comes after the emptiness checks, so an empty phone gets
                    // the input prompt rather than the format prompt.
                    if (!JudgePhoneNumber.isPhoneLegal(compileNumber.getText().toString())) {
                        ToastUtils.showSingleToast("请输入正确的联系电话");
                    } else {
                        addAddress();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 8 and result code 9 is read. Any other result, such as a
        // cancelled picker, leaves the earlier selection and label untouched.
        if (requestCode == 8 && resultCode == 9) {
            // The label joins name and snippet directly, so "Park" and "No. 5 Road" give "ParkNo.
            // 5 Road". This text is also the prefix of the address that addAddress sends.
            addressAdd.setText(data.getStringExtra("addressName") + data.getStringExtra("addressSnippet"));
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            district = data.getStringExtra("district");
            street = data.getStringExtra("street");
            latitude = data.getStringExtra("latitude");
            Longitude = data.getStringExtra("Longitude");

        }
    }

    public void addAddress() {
        Map<String, Object> params = new HashMap<>();
        params.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        // A missing street is sent as an empty string. The other region fields and the coordinates
        // are sent as stored, null included if no pick was made.
        params.put("towns", TextUtils.isEmpty(street) ? "" : street);
        // The sent address is the picked label followed by the typed detail, so "ParkNo. 5 Road"
        // plus "Room 3" gives "ParkNo. 5 RoadRoom 3".
        params.put("address", addressAdd.getText().toString() + compileAddress.getText());
        params.put("longitude", Longitude);
        params.put("latitude", latitude);
        params.put("contacts", String.valueOf(contacts.getText()));
        params.put("telephone", String.valueOf(compileNumber.getText()));
        params.put("token", PrefsUtils.getInstance().getString("TOKEN"));

        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/my/addAddress.do", new OkHttpUtil.ResultCallback<CompileGoodsAddressBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(CompileGoodsAddressBean response) {
                // "0" is the only success code. Any other code shows the server's message and
                // keeps the form open for another try.
                if ("0".equals(response.getCode())) {
                    // The new address becomes the current one in StaticVariables. ADDRESS holds
                    // only the typed detail, while MASTER_ADDRESS joins province, city, district,
                    // street and detail with no separator.
                    StaticVariables.ADDRESS_ID=response.getData().getAddressID();
                    StaticVariables.LONGITUDE=Longitude;
                    StaticVariables.LATITUDE=latitude;
                    StaticVariables.PROVINCE=province;
                    StaticVariables.CITY=city;
                    StaticVariables.DISTRICT=district;
                    StaticVariables.TOWNS=street;
                    StaticVariables.ADDRESS=String.valueOf(compileAddress.getText());
                    StaticVariables.CONTACTS=String.valueOf(contacts.getText());
                    StaticVariables.TELEPHONE=String.valueOf(compileNumber.getText());
                    StaticVariables.MASTER_ADDRESS=province+city+district+street+compileAddress.getText();
                    // The same address is rebuilt as an AddressBean.DataBean for EventBus
                    // subscribers. Here towns keeps street as stored, rather than the empty-string
                    // substitute used in the request.
                    AddressBean.DataBean addressBean = new AddressBean.DataBean();
                    addressBean.setAddressID(StaticVariables.ADDRESS_ID);
                    addressBean.setAddress(String.valueOf(compileAddress.getText()));
                    addressBean.setCity(city);
                    addressBean.setContacts(String.valueOf(contacts.getText()));
                    addressBean.setDistrict(district);
                    addressBean.setLatitude(latitude);
                    addressBean.setLongitude(Longitude);
                    addressBean.setProvince(province);
                    addressBean.setTelephone(String.valueOf(compileNumber.getText()));
                    addressBean.setTowns(street);
                    EventBus.getDefault().post(addressBean);
                    ToastUtils.showSingleToast("添加成功");
                    // finish runs after the EventBus post, so the address is published before this
                    // screen closes.
                    finish();
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, params);
    }
}
