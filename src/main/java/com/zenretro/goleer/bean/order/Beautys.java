/*
 * Holds one listed item's display data: a name, an int image id, the price paid now and the
 * original price. Each field has a plain getter and setter, and nothing is validated or computed.
 */
package com.zenretro.goleer.bean.order;

/**
 * 描述：商家1 布局商家 商品实体
 */

public class Beautys {
    private String name_place;
    private int imageId_place;
    private double practical_place;  //现在支付的
    private double originalCost_place;// 原价

    public Beautys(String name_place, int imageId_place, double practical_place, double originalCost_place) {
        this.name_place = name_place;
        this.imageId_place = imageId_place;
        this.practical_place = practical_place;
        this.originalCost_place = originalCost_place;
    }

    /**
     * Leaves originalCost_place at its default of 0.0, so getOriginalCost_place returns 0.0 for
     * objects built this way until the setter is called.
     */
    public Beautys(String name_place, int imageId_place, double practical_place) {
        this.name_place = name_place;
        this.imageId_place = imageId_place;
        this.practical_place = practical_place;
    }

    public double getPractical_place() {
        return practical_place;
    }

    public void setPractical_place(double practical_place) {
        this.practical_place = practical_place;
    }

    public double getOriginalCost_place() {
        return originalCost_place;
    }

    public void setOriginalCost_place(double originalCost_place) {
        this.originalCost_place = originalCost_place;
    }

    public String getName_place() {
        return name_place;
    }

    public void setName_place(String name_place) {
        this.name_place = name_place;
    }

    public int getImageId_place() {
        return imageId_place;
    }

    public void setImageId_place(int imageId_place) {
        this.imageId_place = imageId_place;
    }
}
