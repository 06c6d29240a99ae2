/*
 * Screen where a user writes a review with a star rating, up to 200 characters of text and up to
 * three photos, then uploads them as one multipart request. initWidget reads the launching
 * intent's extras and sets the starting state, and initListener keeps the rating label in step
 * with the stars. onActivityResult puts each picked photo into a free slot and appends its file to
 * the parallel lists list and listName; the delete dialogs take it out again. On confirm, flag
 * chooses which of two endpoints gets the same form fields plus files, and a success opens
 * EvaluateSuccessActivity. The loading dialog field is shared by both submit methods and onPause.
 */
package com.zenretro.goleer.module.order.evaluate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.ImgStorage;
import com.zenretro.goleer.utils.PictureSelectorHelper;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.zenretro.goleer.widget.CircleImageView;
import com.zenretro.goleer.widget.StarBar;
import com.zenretro.goleer.widget.dialog.LoginDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluationReleaseActivity extends BaseActivity {

    @BindView(R.id.store_image)
    protected CircleImageView storeImages;
    @BindView(R.id.store_name)
    protected TextView storeNames;
    @BindView(R.id.get_camera)
    protected ImageView getCamera;
    /**
     * The three photo slots: a slot counts as occupied when it is not GONE, and its tag holds the
     * File that was uploaded for it.
     */
    @BindView(R.id.photograph_o)
    protected ImageView photographO;
    @BindView(R.id.photograph_t)
    protected ImageView photographT;
    @BindView(R.id.photograph_th)
    protected ImageView photographTh;
    @BindView(R.id.starBar_quality)
    protected StarBar starBarQuality;
    @BindView(R.id.evaluate_quality)
    protected TextView evaluateQuality;
    @BindView(R.id.evaluate_ed)
    protected EditText evaluateEd;
    @BindView(R.id.restrict_number_words)
    protected TextView restrictNumberWords;

    @BindView(R.id.evaluate_price)
    protected TextView evaluatePrice;
    /**
     * Filled from the intent extras in initWidget and sent with the request or passed on to the
     * success screen.
     */
    private String orderID, storeName, storeImage;
    /**
     * flag 0 hides the price and submits through setCommentInfoFree, flag 1 submits through
     * setCommentInfo, and any other value submits nothing.
     */
    private int storesID,flag;
    private String webFlag, price;
    /**
     * Created by each submit method and closed on a server response or in onPause.
     */
    private Dialog mloadingDialog;
    /**
     * Replaced on every picker result; only its first entry is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    Bundle bundle;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_release;
    }

    @Override
    protected void initWidget() {
        // The launching intent must carry these extras; Bundle.getInt gives 0 for a missing key,
        // so a missing flag behaves as flag 0.
        bundle = getIntent().getExtras();
        orderID = bundle.getString("orderID");
        storeName = bundle.getString("name");
        storeImage = bundle.getString("image");
        storesID = bundle.getInt("storesID");
        flag = bundle.getInt("flag");
        webFlag = bundle.getString("webFlag");
        price=bundle.getString("price");
        evaluatePrice.setText("¥"+price);
        if (flag==0){
            gone(evaluatePrice);
        }
        storeNames.setText(storeName);
        evaluateEd.setFilters(new InputFilter[]{ToolUtils.inputFilter});
        // The watcher updates the character counter and trims input past 200 characters.
        evaluateEd.addTextChangedListener(mTextWatcher);
        Glide.with(mContext).load(storeImage).into(storeImages);
        // All slots start hidden, meaning no photos are attached; onActivityResult relies on this
        // to pick the first free slot.
        photographO.setVisibility(View.GONE);
        photographT.setVisibility(View.GONE);
        photographTh.setVisibility(View.GONE);
        // Whole-star marks only; the starting mark of 3 falls in the second bracket below, so the
        // middle label is shown.
        starBarQuality.setIntegerMark(true);
        starBarQuality.setStarMark(3.0f);
        // Brackets are mark <= 2, 2 < mark <= 4 and mark > 4; the listener in initListener uses
        // the same ones, so change both together.
        if (starBarQuality.getStarMark() <= 2) {
            evaluateQuality.setText("一般");
        } else if (starBarQuality.getStarMark() > 2 && starBarQuality.getStarMark() <= 4) {
            evaluateQuality.setText("满意");
        } else if (starBarQuality.getStarMark() > 4) {
            evaluateQuality.setText("非常满意");
        }

    }

    @Override
    protected void initListener() {
        // Relabels on every star change, e.g. mark 5 goes to the third branch and 2 to the first.
        starBarQuality.setOnStarChangeListener(mark -> {
            if (mark <= 2) {
                evaluateQuality.setText("一般");
            } else if (mark > 2 && mark <= 4) {
                evaluateQuality.setText("满意");
            } else if (mark > 4) {
                evaluateQuality.setText("非常满意");
            }
        });
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("发表评价");
    }

    /**
     * list and listName are parallel: listName at index i is the form field name for the file at
     * index i, and removePhoto depends on that pairing. fileCount only grows, so names are not
     * reused after a delete: add, add, delete one, add gives file1, file2, file3.
     */
    List<File> list = new ArrayList<>();
    List<String> listName = new ArrayList<>();
    int fileCount = 0;

    /**
     * All three scores come from the single star bar, cast to int, so a mark of 4.0 is sent as
     * "4"; dispatchCommentInfo is a fixed text. The request carries the collected photos from list
     * with their field names from listName.
     */
    private void setCommentInfo() {
        mloadingDialog = LoginDialog.createLoadingDialog(this, "请稍后", true);
        Map<String, String> map = new HashMap<>();
        map.put("orderID", orderID);
        map.put("venderCommentInfo", String.valueOf(evaluateEd.getText()));
        map.put("qualityScore", String.valueOf((int) starBarQuality.getStarMark()));
        map.put("dispatchCommentInfo", "哈哈");
        map.put("dispatchScore", String.valueOf((int) starBarQuality.getStarMark()));
        map.put("serviceScore", String.valueOf((int) starBarQuality.getStarMark()));
        // The session token saved in preferences under TOKEN authorises the request.
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("webFlag", webFlag);
        OkHttpUtil.getInstance().UpLoadFile("https://www.shop.example/gl/user/my/setCommentInfo.do",
                new OkHttpUtil.ResultCallback<BaseResponse>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(BaseResponse response) {
                        // Code "0" means success; on any other code the server's message is shown
                        // and the screen stays open so the user can try again.
                        if ("0".equals(response.getCode())) {
                            // Posted on RxBus with start set to true before this screen closes, so
                            // subscribers of this event type receive it.
                            Event.selectAddressOnRefreshOrderListEvent event = new Event.selectAddressOnRefreshOrderListEvent();
                            event.start = true;
                            RxBus.INSTANCE.post(event);
                            LoginDialog.closeDialog(mloadingDialog);
                            ToastUtils.showSingleToast("发表成功");
                            Intent intent = new Intent(EvaluationReleaseActivity.this, EvaluateSuccessActivity.class);
                            intent.putExtra("storesID", storesID);
                            intent.putExtra("webFlag", webFlag);
                            // The success screen gets storesID and webFlag, and finish takes this
                            // screen off the back stack.
                            startActivity(intent);
                            finish();
                        } else {
                            LoginDialog.closeDialog(mloadingDialog);
                            ToastUtils.showSingleToast(response.getMsg());
                        }
                    }
                }, list, listName, map);
    }
    /**
     * Identifies the review by userID and storesID instead of orderID; the raw Map lets those int
     * values sit next to string fields. Unlike setCommentInfo, no RxBus event is posted on
     * success.
     */
    private void setCommentInfoFree() {
        mloadingDialog = LoginDialog.createLoadingDialog(this, "请稍后", true);
        Map map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("storesID", storesID);
        map.put("venderCommentInfo", String.valueOf(evaluateEd.getText()));
        map.put("qualityScore", String.valueOf((int) starBarQuality.getStarMark()));
        map.put("dispatchCommentInfo", "哈哈");
        map.put("dispatchScore", String.valueOf((int) starBarQuality.getStarMark()));
        map.put("serviceScore", String.valueOf((int) starBarQuality.getStarMark()));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("webFlag", webFlag);
        OkHttpUtil.getInstance().UpLoadFile("https://www.shop.example/gl/user/my/setCommentInfoFree.do",
                new OkHttpUtil.ResultCallback<BaseResponse>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            ToastUtils.showSingleToast("发表成功");
                            LoginDialog.closeDialog(mloadingDialog);
                            Intent intent = new Intent(EvaluationReleaseActivity.this, EvaluateSuccessActivity.class);
                            intent.putExtra("storesID", storesID);
                            intent.putExtra("webFlag", webFlag);
                            startActivity(intent);
                            finish();
                        } else {
                            LoginDialog.closeDialog(mloadingDialog);
                            ToastUtils.showSingleToast(response.getMsg());
                        }
                    }
                }, list, listName, map);
    }
    /**
     * onTextChanged caches the current text, and afterTextChanged reads that cached value for
     * counting and the length check.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence text;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            text = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = evaluateEd.getSelectionStart();
            editEnd = evaluateEd.getSelectionEnd();
            // The counter shows the length after each edit, including the trimmed length after an
            // over-limit edit.
            restrictNumberWords.setText(String.valueOf(text.length()));
            if (text.length() > 200) {
                ToastUtils.showSingleToast("你输入的字数已经超过了限制！");
                // Removes from one character before the selection start to the selection end,
                // taking back the character just typed at the cursor.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                evaluateEd.setText(s);
                evaluateEd.setSelection(tempSelection);
            }
        }
    };


    /**
     * Single handler for the add-photo button, the three photo slots (tap to delete) and the
     * confirm button.
     */
    @OnClick({R.id.get_camera, R.id.photograph_o, R.id.photograph_t, R.id.photograph_th, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_camera:
                PictureSelectorHelper pictureSelectorHelper = new PictureSelectorHelper();
                // Opens the picture picker; its result comes back through onActivityResult with
                // PictureConfig.CHOOSE_REQUEST.
                pictureSelectorHelper.onAddPicClick(EvaluationReleaseActivity.this, "0", 1);
                break;
            case R.id.photograph_o:
                delethotographO();
                break;
            case R.id.photograph_t:
                delethotographT();
                break;
            case R.id.photograph_th:
                delethotographTh();
                break;
            case R.id.confirm_btn:
                // Empty text is rejected first; both flag branches then require at least 6
                // characters, so 5 characters only shows a toast.
                if (TextUtils.isEmpty(String.valueOf(evaluateEd.getText()))) {
                    ToastUtils.showSingleToast("请输入您的评价内容~");
                } else {
                    switch (flag){
                        case 0:
                            if (evaluateEd.getText().length()<6){
                                ToastUtils.showSingleToast("评论不可少于6个字");
                            }else {
                                setCommentInfoFree();
                            }

                            break;
                        case 1:
                            if (evaluateEd.getText().length()<6){
                                ToastUtils.showSingleToast("评论不可少于6个字");
                            }else {
                                setCommentInfo();
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Deleting hides the slot and drops its photo from the upload; the slot is free for the next
     * picked photo.
     */
    private void delethotographO() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        // Not cancelable, so back or an outside touch does not dismiss it; the user has to choose
        // a button.
        normalDialog.setCancelable(false);
        normalDialog.setMessage("确定删除该照片？");
        normalDialog.setPositiveButton("确定",
                (dialog, which) -> {
                    photographO.setVisibility(View.GONE);
                    removePhoto(photographO);
                });
        normalDialog.setNegativeButton("关闭",
                (dialog, which) -> {
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Same confirm-and-delete flow as delethotographO, for the second slot.
     */
    private void delethotographT() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setCancelable(false);
        normalDialog.setMessage("确定删除该照片？");
        normalDialog.setPositiveButton("确定",
                (dialog, which) -> {
                    photographT.setVisibility(View.GONE);
                    removePhoto(photographT);
                });
        normalDialog.setNegativeButton("关闭",
                (dialog, which) -> {
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Same confirm-and-delete flow as delethotographO, for the third slot.
     */
    private void delethotographTh() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setCancelable(false);
        normalDialog.setMessage("确定删除该照片？");
        normalDialog.setPositiveButton("确定",
                (dialog, which) -> {
                    photographTh.setVisibility(View.GONE);
                    removePhoto(photographTh);
                });
        normalDialog.setNegativeButton("关闭",
                (dialog, which) -> {
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Looks up the slot's File in list and removes the same index from both lists so they stay
     * paired. Clearing the tag lets onActivityResult tag the slot again when it is refilled.
     * File.equals compares paths.
     */
    private void removePhoto(ImageView slot) {
        int index = list.indexOf(slot.getTag());
        list.remove(index);
        listName.remove(index);
        slot.setTag(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; a cancelled pick leaves slots and lists unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Decodes the cropped image of the first selected item, so each pick adds at
                    // most one photo.
                    Bitmap bitmap = BitmapFactory.decodeFile(selectList.get(0).getCutPath());
                    // Fills the first free slot in display order. If all three slots are visible,
                    // the photo is dropped.
                    if (photographO.getVisibility() == View.GONE && photographT.getVisibility() == View.GONE && photographTh.getVisibility() == View.GONE) {
                        photographO.setVisibility(View.VISIBLE);
                        photographO.setImageBitmap(bitmap);
                    } else if (photographO.getVisibility() != View.GONE && photographT.getVisibility() == View.GONE && photographTh.getVisibility() == View.GONE) {
                        photographT.setVisibility(View.VISIBLE);
                        photographT.setImageBitmap(bitmap);
                    } else if (photographO.getVisibility() != View.GONE && photographT.getVisibility() != View.GONE && photographTh.getVisibility() == View.GONE) {
                        photographTh.setVisibility(View.VISIBLE);
                        photographTh.setImageBitmap(bitmap);
                    } else if (photographO.getVisibility() == View.GONE && photographT.getVisibility() == View.GONE && photographTh.getVisibility() != View.GONE) {
                        photographO.setVisibility(View.VISIBLE);
                        photographO.setImageBitmap(bitmap);
                    } else if (photographO.getVisibility() == View.GONE && photographT.getVisibility() != View.GONE && photographTh.getVisibility() != View.GONE) {
                        photographO.setVisibility(View.VISIBLE);
                        photographO.setImageBitmap(bitmap);
                    } else if (photographO.getVisibility() != View.GONE && photographT.getVisibility() == View.GONE && photographTh.getVisibility() != View.GONE) {
                        photographT.setVisibility(View.VISIBLE);
                        photographT.setImageBitmap(bitmap);
                    } else if (photographO.getVisibility() == View.GONE) {
                        photographO.setVisibility(View.VISIBLE);
                        photographO.setImageBitmap(bitmap);
                    } else {
                        break;
                    }
                    // The name counter is pre-incremented, so the names run "file1", "file2", and
                    // so on. The slot just shown keeps its file for a later delete.
                    File file = new File(ImgStorage.cutPictureQuality(bitmap));
                    for (ImageView slot : new ImageView[]{photographO, photographT, photographTh}) {
                        // Only the slot shown just now can be visible without a tag, because every
                        // other visible slot was tagged when it was filled and removePhoto clears
                        // the tag when it hides a slot.
                        if (slot.getVisibility() == View.VISIBLE && slot.getTag() == null) {
                            slot.setTag(file);
                        }
                    }
                    // Appended at matching indices in both lists, which keeps the pairing that
                    // removePhoto and the upload use.
                    list.add(file);
                    listName.add("file" + ++fileCount);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the loading dialog when the screen is paused, including when the user leaves
        // before a response arrives.
        LoginDialog.closeDialog(mloadingDialog);
    }
}
