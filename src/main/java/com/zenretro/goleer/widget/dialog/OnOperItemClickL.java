/*
 * Item-click callback taking the AdapterView parent, clicked view, position and row id.
 */
package com.zenretro.goleer.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
