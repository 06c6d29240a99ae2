/*
 * Edits the user's display name. Input is limited by a 16-character cap and ToolUtils.inputFilter.
 * Tapping the toolbar's right title posts the text with the user id and token held in
 * StaticVariables. On success the name goes back to the opening screen as a result; otherwise a
 * toast reports the failure and the screen stays open.
 */
package com.zenretro.goleer.module.app.setting;

import android.content.Intent;
import android.text.InputFilter;
import android.widget.EditText;

import butterknife.BindView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class SettingsUserNameActivity extends BaseActivity {

    @BindView(R.id.user_name_et)
    protected EditText userName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_user_name;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("修改用户名");
        // The right title acts as the submit button; its click listener is attached in
        // initListener.
        mRightTitle.setText("完成");
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListener() {
        // No local check comes before the request, so an empty name is sent as is and left to the
        // server.
        mRightTitle.setOnClickListener(view -> modifyUserInfo());
    }

    @Override
    protected void initWidget() {
        // Both filters apply to every edit. LengthFilter(16) trims input beyond 16 characters, so
        // pasting 20 characters keeps the first 16. ToolUtils.inputFilter adds its own rule on
        // top.
        userName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), ToolUtils.inputFilter});
    }

    void modifyUserInfo() {
        Map<String, Object> map = new HashMap<>();
        // Unlike the payment screens, the credentials here come from StaticVariables rather than
        // from preferences.
        map.put("userID", StaticVariables.USER_ID);
        map.put("token", StaticVariables.TOKEN);
        map.put("userName", userName.getText().toString());
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/my/modifyUserInfo.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                if ("0".equals(response.getCode())) {
                    // On code "0" the caller gets result code 2 with the name in the "userName"
                    // extra. Any other code shows the server message and leaves the screen open.
                    Intent intent = getIntent();
                    // Reusing the launching intent means the result also carries any extras that
                    // intent already had, with "userName" overwritten by the new name.
                    intent.putExtra("userName", userName.getText().toString());
                    setResult(2, intent);
                    finish();
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }
}
