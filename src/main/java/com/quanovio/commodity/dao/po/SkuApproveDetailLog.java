/*
 * One approval detail row per SKU, copying the SKU's name, supplier, brand, prices and catalog
 * name along with the approval key and outcome.
 */
package com.quanovio.commodity.dao.po;

import java.util.Date;

import lombok.Data;

/**
 * 审批日志详情（sku_approve_detail_log）
 */
@Data
public class SkuApproveDetailLog {

    private String skuName;
    private Long skuId;
    private Long approveId;
    private Long supplierId;
    private String supplierName;
    private String brandName;
    private Integer approveSkuState;
    private Byte approveType;
    private Long agreementPrice;
    private Long marketPrice;
    private String skuCatalog;
    /**
     * In the callback test it equals agreementPrice over marketPrice: 800/1000 gives 0.8 and
     * 450/500 gives 0.9.
     */
    private Float discountRate;
    private Long updateLoginId;
    private Date updateTime;
    private Byte success;
    private Date pubTime;
    private Byte isDelete;
}
