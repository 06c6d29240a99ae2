package com.zenretro.goleer.module.order;

import com.zenretro.goleer.base.BaseFragment;

/**
 * Base of the Orders tab.
 */
public abstract class BaseOrderFragment extends BaseFragment {
}
