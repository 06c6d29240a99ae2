package com.zenretro.goleer.bean.search;

/**
 * Recent searches come as search words, like the hot ones.
 */
public class GetRecentlyBean extends GetHotBean {
}
