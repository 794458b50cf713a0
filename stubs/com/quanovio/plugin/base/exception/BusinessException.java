package com.quanovio.plugin.base.exception;

/**
 * Stand-in for the base library's business exception: an error code and a message.
 */
public class BusinessException extends RuntimeException {

    private final String msgCode;

    public BusinessException(String msgCode, String message) {
        super(message);
        this.msgCode = msgCode;
    }

    public String getMsgCode() {
        return msgCode;
    }
}
