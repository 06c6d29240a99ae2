/*
 * Shows the user's bean balance from StaticVariables.POINTS, with a three-way filter of all,
 * income and expenditure. initWidget shows the base empty state with a bean icon, writes the
 * balance and marks "all" as selected. onViewClicked either opens the rules page or moves the
 * white highlight to the tapped filter. Switching filters changes only the three label colours.
 */
package com.zenretro.goleer.module.my.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.constant.StaticVariables;

import java.util.List;
import java.util.Map;

/*
乐豆(我的钱包)
 */
public class HappyBeanActivity extends BaseActivity {

    @BindView(R.id.service_regulations_tv)
    protected TextView serviceRegulations;

    @BindView(R.id.all_state_lv)
    protected RelativeLayout allStateLv;

    @BindView(R.id.income_lv)
    protected RelativeLayout incomeLv;

    @BindView(R.id.expenditure_lv)
    protected RelativeLayout expenditureLv;

    @BindView(R.id.all_state_tv)
    protected TextView allStateTv;

    @BindView(R.id.income_tv)
    protected TextView incomeTv;

    @BindView(R.id.expenditure_tv)
    protected TextView expenditureTv;

    @BindView(R.id.happy_bean_quantity_tv)
    protected TextView happyBeanQuantityTv;

    @BindView(R.id.iv_null)
    protected ImageView ivNull;


    private List<Map<String, String>> list;


    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("乐豆");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_happy_bean;
    }

    @Override
    protected void initWidget() {
        // Shows the empty state from the start; nothing in this activity hides it later.
        showNull();
        happyBeanQuantityTv.setText(StaticVariables.POINTS);
        // White marks the selected filter and #dda4a4 marks the others, so "all" starts out
        // selected.
        allStateTv.setTextColor(Color.parseColor("#ffffff"));
        incomeTv.setTextColor(Color.parseColor("#dda4a4"));
        expenditureTv.setTextColor(Color.parseColor("#dda4a4"));
    }

    @Override
    protected void showNull() {
        super.showNull();
        // Runs after the base showNull, so the bean icon replaces whatever image that call left in
        // ivNull.
        ivNull.setImageResource(R.mipmap.ico_happy_bean);
    }


    /*
    点击事件
     */
    @OnClick({R.id.service_regulations_tv, R.id.all_state_lv, R.id.income_lv, R.id.expenditure_lv})
    public void onViewClicked(View view) {
        // Each filter branch keeps exactly one label white and the other two #dda4a4. For example,
        // tapping income_lv turns incomeTv white and fades allStateTv and expenditureTv. Ids
        // outside the four bound views fall through with no change.
        switch (view.getId()) {
            case R.id.service_regulations_tv:// 乐豆使用规则
                startActivity(new Intent(HappyBeanActivity.this, HappyBeanServiceRegulations.class));
                break;
            case R.id.all_state_lv:// 全部
                allStateTv.setTextColor(Color.parseColor("#ffffff"));
                incomeTv.setTextColor(Color.parseColor("#dda4a4"));
                expenditureTv.setTextColor(Color.parseColor("#dda4a4"));
                break;
            case R.id.income_lv:// 收入
                allStateTv.setTextColor(Color.parseColor("#dda4a4"));
                incomeTv.setTextColor(Color.parseColor("#ffffff"));
                expenditureTv.setTextColor(Color.parseColor("#dda4a4"));
                break;
            case R.id.expenditure_lv:// 支出
                allStateTv.setTextColor(Color.parseColor("#dda4a4"));
                incomeTv.setTextColor(Color.parseColor("#dda4a4"));
                expenditureTv.setTextColor(Color.parseColor("#ffffff"));
                break;
        }
    }
}
