package com.zenretro.goleer.bean.order;

import com.zenretro.goleer.bean.home.LikeGoodsBean;

/**
 * The same getLikeGoods answer as the home page's.
 */
public class LikesGoodsBean extends LikeGoodsBean {
}
