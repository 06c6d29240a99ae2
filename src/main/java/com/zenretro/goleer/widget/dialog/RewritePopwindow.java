/*
 * Inflates the share layout into a full-width popup. It wires the six share ids to the caller's
 * listener and the cancel id to dismiss, then dims the activity. The dismiss listener undoes the
 * dim, so every way of closing the popup restores the window.
 */
package com.zenretro.goleer.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zenretro.goleer.R;

/**
 * The share sheet: WeChat friend, moments, QQ, Qzone, Weibo and the mini program. A tap goes to
 * the caller's listener, which reads the view id. While the sheet is open the screen is dimmed.
 */
public class RewritePopwindow extends PopupWindow {

    /**
     * Every id listed here must exist in the layout, because each one is looked up and given the
     * listener.
     */
    private static final int[] ITEMS = {R.id.weixinghaoyou, R.id.pengyouquan, R.id.qqhaoyou,
            R.id.qqkongjian, R.id.share_sina, R.id.wechat_mini_apps};

    /**
     * @param fromStore true from StoreActivity; the sheet is the same on every page
     */
    public RewritePopwindow(boolean fromStore, Activity context, View.OnClickListener itemsOnClick) {
        super(context.getLayoutInflater().inflate(R.layout.layout_share_popwindow, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int id : ITEMS) {
            getContentView().findViewById(id).setOnClickListener(itemsOnClick);
        }
        getContentView().findViewById(R.id.share_cancel).setOnClickListener(v -> dismiss());
        // The dimming happens in the constructor, before any show call.
        backgroundAlpha(context, 0.5f);
        setOnDismissListener(() -> backgroundAlpha(context, 1f));
    }

    /** Sets the activity window's alpha: below 1 dims it, 1 restores it. */
    public void backgroundAlpha(Activity context, float alpha) {
        // Changes the alpha of the whole activity window, not the popup's.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }
}
