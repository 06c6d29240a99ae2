/*
 * Shows the saved addresses passed in the "data" extra as a list. Tapping a row copies that
 * address into the global StaticVariables fields, returns it in the launching intent with result
 * code 0, and closes the screen. The add row opens CompileGoodsAddressActivity and closes this
 * one; the close button and any touch that reaches the activity itself also close it.
 */
package com.zenretro.goleer.module.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.address.SelectAddressDialogAdapter;
import com.zenretro.goleer.bean.address.AddressListBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.widget.divider.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressDialogActivity extends Activity {
    @BindView(R.id.select_address_rc)
    protected RecyclerView selectAddressRc;
    SelectAddressDialogAdapter addressDialogAdapter;
    private List<AddressListBean.DataBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_address);
        ButterKnife.bind(this);
        // The empty list is replaced at once by the extra; if the extra is absent, list becomes
        // null.
        list = new ArrayList<>();
        list = (ArrayList<AddressListBean.DataBean>) getIntent()
                .getSerializableExtra("data");
        addressDialogAdapter = new SelectAddressDialogAdapter(list);
        selectAddressRc.addItemDecoration(new RecycleViewDivider(SelectAddressDialogActivity.this,
                LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(this, R.color.color_7e7e7e)));
        selectAddressRc.setLayoutManager(new LinearLayoutManager(this));
        selectAddressRc.setAdapter(addressDialogAdapter);
        addressDialogAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The global fields are set before the result is returned, so they keep the pick after
            // this screen closes.
            StaticVariables.ADDRESS = list.get(position).getAddress();
            StaticVariables.ADDRESS_ID = list.get(position).getAddressID();
            StaticVariables.CITY = list.get(position).getCity();
            StaticVariables.CONTACTS = list.get(position).getContacts();
            StaticVariables.DISTRICT = list.get(position).getDistrict();
            // Joined with no separator: province, city, district, towns and address, for example
            // "A省B市C区D镇12号".
            StaticVariables.MASTER_ADDRESS = list.get(position).getProvince() + list.get(position).getCity() + list.get(position).getDistrict() + list.get(position).getTowns() + list.get(position).getAddress();
            StaticVariables.PROVINCE = list.get(position).getProvince();
            StaticVariables.TOWNS = list.get(position).getTowns();
            StaticVariables.TELEPHONE = list.get(position).getTelephone();
            Intent intent = getIntent();
            intent.putExtra("addressID", list.get(position).getAddressID());
            // goodsMaster is "towns , address" and masterNumber is "contacts , telephone", each
            // with a spaced comma.
            intent.putExtra("goodsMaster", list.get(position).getTowns() + " , " + list.get(position).getAddress());
            intent.putExtra("masterNumber", list.get(position).getContacts() + " , " + list.get(position).getTelephone());
            intent.putExtra("goodsMasterAddress", list.get(position).getProvince() + list.get(position).getCity() + list.get(position).getDistrict() + list.get(position).getTowns() + list.get(position).getAddress());
            // Result code 0 has the same value as RESULT_CANCELED, so callers should tell a pick
            // from a back press by the extras.
            setResult(0, intent);
            finish();
        });
    }

    @OnClick({R.id.finish, R.id.address_add_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            // Closing after the editor starts means returning from it does not land back on this
            // list.
            case R.id.address_add_ll:
                Intent intent = new Intent(this, CompileGoodsAddressActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Receives only touches no child view consumed, such as taps outside the list, and dismisses
     * the screen for them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }


}
