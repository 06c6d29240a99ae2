package com.zenretro.goleer.bean.home;

/**
 * Sub-types of a goods type, shaped as the goods types themselves.
 */
public class GetGoodsTypeBYParentType extends GetGoodsTypeInfo {
}
