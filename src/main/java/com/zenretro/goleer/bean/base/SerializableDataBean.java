/*
 * Serializable wrapper around a list of picture strings, for places that need a Serializable
 * value.
 */
package com.zenretro.goleer.bean.base;

import java.io.Serializable;
import java.util.List;

public class SerializableDataBean implements Serializable {
    private List<String> picList;

    public List<String> getPicList() {
        return picList;
    }

    public SerializableDataBean(List<String> picList) {
        this.picList = picList;

    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

}
