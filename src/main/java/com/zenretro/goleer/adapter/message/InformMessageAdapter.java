package com.zenretro.goleer.adapter.message;

/**
 * 告知消息的Adapter
 */

public class InformMessageAdapter {
}
