/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package com.zenretro.goleer.network.exception;

//网络模块响应
public class ApiException extends Exception {
    /**
     * The text is stored as the detail message that getMessage returns, with no cause attached.
     */
    public ApiException(String msg) {
        super(msg);
    }
}
