package com.zenretro.goleer.event.eventbus;

public class FirstEvent {
    private String msg;
    private String headImgUrl;
    private String nickName;

    public FirstEvent(String msg, String headImgUrl, String nickName) {
        this.msg = msg;
        this.headImgUrl = headImgUrl;
        this.nickName = nickName;
    }

    public String getMsg() {
        return msg;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
