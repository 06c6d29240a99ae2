/*
 * Shows the user's saved addresses and handles three row actions: choosing, editing and deleting.
 * Choosing writes the address into StaticVariables and returns it to the calling screen through
 * the hosting activity's own intent, with behavior picked by that intent's "type" extra. Deleting
 * asks for confirmation, posts a delete request, then reloads the whole list with a second
 * request. When a reload returns no addresses, the handler passed to the constructor gets a
 * message with what 0 so the owner can react.
 */
package com.zenretro.goleer.adapter.address;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.GoleerApplication;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.address.AddressListBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.address.EditAddressActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsAddressAdapter extends BaseQuickAdapter<AddressListBean.DataBean, BaseViewHolder> {

    /**
     * Owner's handler; it only ever receives a what-0 message, sent when a reload returns no
     * addresses.
     */
    public Handler mHandlers;

    public GoodsAddressAdapter(List<AddressListBean.DataBean> data, Handler mHandler) {
        super(R.layout.item_goods_address, data);
        mHandlers = mHandler;
    }

    /**
     * Listeners capture this item, so each acts on the address shown when the row was last bound.
     */
    @Override
    protected void convert(BaseViewHolder helper, final AddressListBean.DataBean item) {
        helper.setText(R.id.goods_master, item.getContacts());
        helper.setText(R.id.master_number, item.getTelephone());
        // The five parts are joined with no separator, e.g. province "P", city "C", district "D",
        // towns "T", address "12" show as "PCDT12"; MASTER_ADDRESS below uses the same format.
        helper.setText(R.id.goods_master_address, item.getProvince() + item.getCity() + item.getDistrict() + item.getTowns() + item.getAddress());
        helper.getView(R.id.compile_ll);
        helper.getView(R.id.delete_ll);
        LinearLayout Llcompile = helper.getView(R.id.compile_ll);
        LinearLayout Lldelete = helper.getView(R.id.delete_ll);
        // Row click reads the "type" extra of the intent that started the hosting activity; a
        // missing extra reads as -1, matching neither branch, so the click does nothing. mContext
        // must be an Activity for these casts.
        helper.getView(R.id.goods_address_ll).setOnClickListener(view -> {
            Intent intent = ((Activity) mContext).getIntent();
            if (intent.getIntExtra("type", -1) == 1) {
                //修改静态变量
                StaticVariables.ADDRESS = item.getAddress();
                StaticVariables.ADDRESS_ID = item.getAddressID();
                StaticVariables.CITY = item.getCity();
                StaticVariables.CONTACTS = item.getContacts();
                StaticVariables.DISTRICT = item.getDistrict();
                StaticVariables.MASTER_ADDRESS = item.getProvince() + item.getCity() + item.getDistrict() + item.getTowns() + item.getAddress();
                StaticVariables.PROVINCE = item.getProvince();
                StaticVariables.TOWNS = item.getTowns();
                StaticVariables.TELEPHONE = item.getTelephone();

                // Extras go into the activity's own launch intent, which is then returned as the
                // result, so the caller also gets back the extras it sent, such as "type".
                intent.putExtra("addressID", item.getAddressID());
                // Joins with " , ", e.g. towns "T" and address "12" give "T , 12"; masterNumber
                // joins contact and phone the same way.
                intent.putExtra("goodsMaster", item.getTowns() + " , " + item.getAddress());
                intent.putExtra("masterNumber", item.getContacts() + " , " + item.getTelephone());
                intent.putExtra("goodsMasterAddress", item.getProvince() + item.getCity() + item.getDistrict() + item.getTowns() + item.getAddress());
                ((Activity) mContext).setResult(1, intent);
                ((Activity) mContext).finish();
            } else if (intent.getIntExtra("type", -1) == 0) {
                // Type 0 also stops the application's location client, sets LONGITUDE and
                // LATITUDE, which type 1 leaves unchanged, and returns result code 0.
                GoleerApplication.getInstance().mLocationClient.stopLocation();//停止定位当前地址
                intent.putExtra("city", item.getCity());
                //如果街道为空则取门牌号
                if (TextUtils.isEmpty(item.getTowns())) {
                    // TextUtils.isEmpty treats null and "" alike, e.g. towns "" and address "12"
                    // send "12".
                    intent.putExtra("towns", item.getAddress());
                } else {
                    intent.putExtra("towns", item.getTowns());
                }

                //修改静态变量
                StaticVariables.ADDRESS = item.getAddress();
                StaticVariables.ADDRESS_ID = item.getAddressID();
                StaticVariables.CITY = item.getCity();
                StaticVariables.CONTACTS = item.getContacts();
                StaticVariables.DISTRICT = item.getDistrict();
                StaticVariables.MASTER_ADDRESS = item.getProvince() + item.getCity() + item.getDistrict() + item.getTowns() + item.getAddress();
                StaticVariables.PROVINCE = item.getProvince();
                StaticVariables.TOWNS = item.getTowns();
                StaticVariables.TELEPHONE = item.getTelephone();
                StaticVariables.LONGITUDE = item.getLongitude();
                StaticVariables.LATITUDE = item.getLatitude();
                ((Activity) mContext).setResult(0, intent);
                ((Activity) mContext).finish();
            }

        });

        // The dialog cannot be dismissed by back or an outside touch; only the positive button
        // starts delAddress, the negative one just closes it.
        Lldelete.setOnClickListener(view -> {
            final AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
            normalDialog.setCancelable(false);
            normalDialog.setMessage("确定删除当前地址？");
            normalDialog.setPositiveButton("确定",
                    (dialog, which) -> delAddress(item));
            normalDialog.setNegativeButton("关闭",
                    (dialog, which) -> {
                    });
            // 显示
            normalDialog.show();
        });


        // Passes every item field as extras, the street address under "addressp", and starts the
        // editor with startActivity rather than for a result.
        Llcompile.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, EditAddressActivity.class);
            intent.putExtra("addressID", item.getAddressID());
            intent.putExtra("name", item.getContacts());
            intent.putExtra("phone", item.getTelephone());
            intent.putExtra("province", item.getProvince());
            intent.putExtra("city", item.getCity());
            intent.putExtra("district", item.getDistrict());
            intent.putExtra("towns", item.getTowns());
            intent.putExtra("addressp", item.getAddress());
            intent.putExtra("longitude", item.getLongitude());
            intent.putExtra("latitude", item.getLatitude());
            mContext.startActivity(intent);

        });
    }

    /**
     * Deletes by addressID. On code "0" the whole list is fetched again rather than the row being
     * removed locally. Network errors and other codes show a toast.
     */
    private void delAddress(AddressListBean.DataBean item) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("addressID", item.getAddressID());
        // Token is read from PrefsUtils under "TOKEN", the same key getAddressList sends.
        maps.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        OkHttpUtil.getInstance().doPost("https://shop.example/gl/user/my/delAddress.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BaseResponse baseResponse) {
                if ("0".equals(baseResponse.getCode())) {
                    getAddressList();
                } else {
                    ToastUtils.showSingleToast(baseResponse.getMsg());
                }
            }
        }, maps);
    }

    /**
     * Posts USER_ID and token and replaces the adapter data with the response. On code "0" with
     * null or empty data the handler is messaged first, then the data is set; other codes are
     * ignored without a toast, unlike delAddress.
     */
    private void getAddressList() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        OkHttpUtil.getInstance().doPost("https://shop.example/gl/user/my/getAddressList.do", new OkHttpUtil.ResultCallback<AddressListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(AddressListBean addressListBean) {
                if ("0".equals(addressListBean.getCode())) {
                    if (null != addressListBean.getData() && addressListBean.getData().size() != 0) {
                        setNewData(addressListBean.getData());
                    } else {
                        // Message.obtain sets mHandlers as target and what to 0; sendToTarget
                        // queues it on that handler's thread.
                        Message message = Message.obtain(mHandlers, 0);
                        message.sendToTarget();
                        setNewData(addressListBean.getData());
                    }
                }
            }
        }, map);
    }


}
