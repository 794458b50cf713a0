/*
 * Row of the sku table; skuStatus holds values such as those in Constant, and the update fields
 * record the last change.
 */
package com.quanovio.commodity.dao.po;

import java.util.Date;

import lombok.Data;

/**
 * 商品（sku）
 */
@Data
public class Sku {

    private Long skuId;
    private Long supplierId;
    private String skuName;
    private String supplierName;
    private String brandName;
    private Long commodityTypeId;
    private Integer skuStatus;
    private Long updateLoginId;
    private Date updateTime;
}
