/*
 * Carries an openid, a head image URL and a nickname as one event object; they are set once
 * through the constructor and have no setters.
 */
package com.zenretro.goleer.event.eventbus;

public class FirstEvent {
    private String openid;
    private String headImgUrl;
    private String nickName;

    public FirstEvent(String openid, String headImgUrl, String nickName) {
        this.openid = openid;
        this.headImgUrl = headImgUrl;
        this.nickName = nickName;
    }

    public String getOpenid() {
        return openid;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
