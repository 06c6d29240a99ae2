/*
 * Binds addresses to rows of a dialog list layout, showing contact, phone and full address, with
 * no click handling or network calls.
 */
package com.zenretro.goleer.adapter.address;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.address.AddressListBean;

import java.util.List;

public class SelectAddressDialogAdapter extends BaseQuickAdapter<AddressListBean.DataBean,BaseViewHolder> {

    public SelectAddressDialogAdapter(List<AddressListBean.DataBean> data) {
        super(R.layout.item_select_address_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean.DataBean item) {
            helper.setText(R.id.goods_master, item.getContacts());
            helper.setText(R.id.master_number, item.getTelephone());
            // Full address is the five parts joined with no separator, the same format
            // GoodsAddressAdapter shows.
            helper.setText(R.id.goods_master_address,item.getProvince()+item.getCity()+item.getDistrict()+item.getTowns()+item.getAddress());
    }
}
