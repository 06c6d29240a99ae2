/*
 * Settings screen that shows the cached profile from StaticVariables, the cache size, app version
 * and push state, and routes each row to an editing screen or an action. A new avatar comes back
 * in onActivityResult, is shown at once and uploaded. A nickname change returns through request
 * code 1 and is passed to this screen's caller with result 3. Logout clears prefs and globals and
 * finishes with result 2. Update checks go through UpdateManager, whose handler message 0 asks for
 * storage permission; the permission result reruns the check.
 */
package com.zenretro.goleer.module.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.module.app.setting.ChangeLoginPasswordActivity;
import com.zenretro.goleer.module.app.setting.PushSwitchActivity;
import com.zenretro.goleer.module.app.setting.SettingsUserNameActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.DataCleanManager;
import com.zenretro.goleer.utils.DialogShowUtil;
import com.zenretro.goleer.utils.ImgStorage;
import com.zenretro.goleer.utils.PictureSelectorHelper;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.zenretro.goleer.utils.update.UpdateManager;
import com.zenretro.goleer.widget.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.okhttp.Request;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.user_head_img)
    protected CircleImageView headImg;
    @BindView(R.id.setting_username_tv)
    protected TextView username;
    @BindView(R.id.settings_binding_phone_tv)
    protected TextView bindingPhone;
    @BindView(R.id.settings_push_tv)
    protected TextView push;
    @BindView(R.id.cache_tv)
    protected TextView cacheTv;
    @BindView(R.id.versions_tv)
    protected TextView versionsTv;
    /**
     * 选择的图片
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<File> files;
    /**
     * Separate static QQ client from LoginActivity's, created lazily in initWidget; logout is
     * called on this one.
     */
    public static Tencent mTencent;
    public static String mAppid = "YOUR_QQ_APP_ID";
    /**
     * Receives messages from UpdateManager; only what 0 acts, by calling ToolUtils.requestStoragePermission.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToolUtils.requestStoragePermission(SettingsActivity.this);
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Field initializers run in declaration order, so handler must stay declared above this line
     * or the manager would receive null.
     */
    UpdateManager manager = new UpdateManager(SettingsActivity.this, true, handler);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initWidget() {

        if (mTencent == null) {
            mTencent = Tencent.createInstance(mAppid, this);
        }
        // If measuring the cache fails, the label keeps its layout text.
        try {
            cacheTv.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Glide.with(mContext).load(StaticVariables.PERSON_IMG).into(headImg);
        if (!TextUtils.isEmpty(UpdateManager.getVersionName(this))) {
            versionsTv.setText(UpdateManager.getVersionName(SettingsActivity.this));
        }
        username.setText(StaticVariables.USER_NAME);
        // Indexes 3 to 6 are masked when the number is longer than six characters: 12345678901
        // becomes 123****8901. Shorter or empty numbers leave the label unchanged.
        if (!TextUtils.isEmpty(StaticVariables.PHONE) && StaticVariables.PHONE.length() > 6) {
            StringBuilder phones = new StringBuilder();
            for (int i = 0; i < StaticVariables.PHONE.length(); i++) {
                char c = StaticVariables.PHONE.charAt(i);
                if (i >= 3 && i <= 6) {
                    phones.append('*');
                } else {
                    phones.append(c);
                }
            }
            bindingPhone.setText(phones.toString());
        }
        files = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so returning from PushSwitchActivity refreshes the label.
        if (PrefsUtils.getInstance().getBoolean("push_switch")) {
            push.setText("打开");
        } else {
            push.setText("关闭");
        }
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("我的设置");

    }

    @OnClick({R.id.settings_userAccountPicture_rl, R.id.settings_userName_rl,
            R.id.settings_settingsPassword_rl, R.id.settings_push_rl, R.id.settings_delete_buffer_rl,
            R.id.versions_rl, R.id.settings_exit_tv,R.id.settings_versions_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //修改头像
            case R.id.settings_userAccountPicture_rl:
                new PictureSelectorHelper().onAddPicClick(SettingsActivity.this,"0",1);
                break;
            //修改昵称
            case R.id.settings_userName_rl:
                // Request code 1 is matched in onActivityResult to pick up the new name.
                startActivityForResult(new Intent(SettingsActivity.this, SettingsUserNameActivity.class), 1);
                break;
            //修改登录密码
            case R.id.settings_settingsPassword_rl:
                startActivity(new Intent(SettingsActivity.this, ChangeLoginPasswordActivity.class));
                break;
            //推送设置
            case R.id.settings_push_rl:
                startActivity(new Intent(SettingsActivity.this, PushSwitchActivity.class));
                break;
            //清除缓存
            case R.id.settings_delete_buffer_rl:
                try {
                    // The size in the message is measured before clearAllCache runs, so it reports
                    // the amount removed; an exception at any step skips the steps after it.
                    DialogShowUtil.dialogShowSingle(this, "清理成功", "缓存清理成功，共清理了" + DataCleanManager.getTotalCacheSize(this) + "缓存", "确认");
                    DataCleanManager.clearAllCache(this);
                    cacheTv.setText(DataCleanManager.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();

                }

                break;

            //检查更新
            case R.id.versions_rl:
                manager.checkUpdate();
                break;
            case R.id.settings_versions_rl:
                BrowerActivity.startActivity(mContext,"https://www.shop.example/html/hezuo.html","关于我们","");
                break;
            //退出登录
            case R.id.settings_exit_tv:
                // start=false lets RxBus subscribers react to the logout before the local session
                // is wiped.
                Event.loginEvent loginEvent = new Event.loginEvent();
                loginEvent.start = false;
                RxBus.INSTANCE.post(loginEvent);
                mTencent.logout(this);
                PrefsUtils.getInstance().removeAll() ;

                // Profile globals go to empty strings, USER_ID to -1 and TOKEN to null.
                StaticVariables.USER_NAME = "";
                StaticVariables.SEX = "";
                StaticVariables.PERSON_IMG = "";
                StaticVariables.PHONE = "";
                StaticVariables.GRADE = "";
                StaticVariables.MONEY = "";
                StaticVariables.POINTS = "";
                StaticVariables.COUPON = "";
                StaticVariables.USER_ID = -1;
                StaticVariables.TOKEN = null;

                setResult(2, getIntent());
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picture picker result requires RESULT_OK; the nickname result below is checked
        // by its own codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selection's cropped file is used; the decoded bitmap is shown
                    // at once, then recompressed by ImgStorage.cutPictureQuality into the file
                    // that is uploaded.
                    Bitmap bitmap = BitmapFactory.decodeFile(selectList.get(0).getCutPath());
                    headImg.setImageBitmap(bitmap);
                    uploadPersonPhoto(new File(ImgStorage.cutPictureQuality(bitmap)));
                    break;
            }
        }

        // Request 1 is the nickname screen; when it returns 2 the new name is shown and forwarded
        // to this screen's caller with result 3, so data must be non-null in that case.
        if (requestCode == 1 && resultCode == 2) {
            username.setText(data.getStringExtra("userName"));
            Intent i = getIntent();
            i.putExtra("userName",username.getText());
            setResult(3, i);
        }
    }

    //上传头像
    void uploadPersonPhoto(File file) {
        Map<String, Object> map = new HashMap<>();
        // Credentials come from the prefs that LoginActivity saved, not from StaticVariables.
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        OkHttpUtil.getInstance().UpLoadFile("https://www.shop.example/gl/user/my/uploadPersonPhoto.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }
            @Override
            public void onResponse(BaseResponse response) {
                // Success shows nothing, since the avatar was already displayed locally before the
                // upload.
                if (!"0".equals(response.getCode())) {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, file, "mfile", map);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = false ;
        // The update check reruns whether or not storage is granted, and a denial also shows a
        // toast; an empty result, as after a cancelled request, does nothing.
        if (requestCode == 1) {
            if (grantResults != null && grantResults.length > 0) {
                granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (granted){
                    manager.checkUpdate();
                }else{
                    manager.checkUpdate();
                    ToastUtils.showSingleToast("请打开存储权限,否则app无法自动更新");
                }
            }
        }
    }
}
