/*
 * Serializable place record: an address snippet, a title, and latitude and longitude.
 */
package com.zenretro.goleer.bean.address;

import java.io.Serializable;

/**
 * 传递数据的Bean
 * 必须要序列化
 */
public class LocationBean implements Serializable{
    public String snippet; //地址
    public String title;//标题标题
    public double latitude;
    public double longitude;
}
