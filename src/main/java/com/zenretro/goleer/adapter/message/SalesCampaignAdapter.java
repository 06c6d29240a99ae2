package com.zenretro.goleer.adapter.message;

/**
 * 销售活动的Adapter
 */

public class SalesCampaignAdapter {
}
