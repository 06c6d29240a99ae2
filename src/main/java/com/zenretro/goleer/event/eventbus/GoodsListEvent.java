/*
 * Event payload carrying an int array of buy counts, kept by reference.
 */
package com.zenretro.goleer.event.eventbus;

public class GoodsListEvent {
    public int[] buyNums;

    public GoodsListEvent(int[] buyNums) {
        this.buyNums = buyNums;
    }
}
