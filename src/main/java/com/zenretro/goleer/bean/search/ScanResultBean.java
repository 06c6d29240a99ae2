package com.zenretro.goleer.bean.search;

import com.zenretro.goleer.bean.app.goods.GetGoodsDetailBean;

/**
 * A goods found by its barcode comes as its goods detail.
 */
public class ScanResultBean extends GetGoodsDetailBean {
}
