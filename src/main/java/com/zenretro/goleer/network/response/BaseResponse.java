/*
 * Holds the code and msg fields that Gson fills from a server reply.
 */
package com.zenretro.goleer.network.response;

public class BaseResponse {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
