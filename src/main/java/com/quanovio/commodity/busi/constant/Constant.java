package com.quanovio.commodity.busi.constant;

/**
 * 商品状态
 */
public class Constant {

    /** 上架中 */
    public static final Integer SKU_STATUS_SHELVEING = 2;
    /** 已上架 */
    public static final Integer SKU_STATUS_SHELVED = 3;
    /** 已驳回 */
    public static final Integer SKU_STATUS_BACKED = 4;
    /** 供应商下架 */
    public static final Integer SKU_STATUS_SUPPLIER_RACK = 5;
}
