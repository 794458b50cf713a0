/*
 * Business exception of the commodity center, passing the message code and text to the plugin base
 * exception.
 */
package com.quanovio.commodity.common.exception;

/**
 * 商品中心业务异常
 */
public class BusinessException extends com.quanovio.plugin.base.exception.BusinessException {

    public BusinessException(String msgCode, String message) {
        super(msgCode, message);
    }
}
