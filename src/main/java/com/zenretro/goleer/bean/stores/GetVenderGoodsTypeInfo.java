package com.zenretro.goleer.bean.stores;

import com.zenretro.goleer.bean.home.GetGoodsTypeBYParentType;

/**
 * A store's goods types, shaped as the sub-types of a goods type.
 */
public class GetVenderGoodsTypeInfo extends GetGoodsTypeBYParentType {
}
