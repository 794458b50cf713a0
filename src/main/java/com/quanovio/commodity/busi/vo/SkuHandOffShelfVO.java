/*
 * A supplier and the SKU ids whose status is changed together.
 */
package com.quanovio.commodity.busi.vo;

import java.util.List;

import lombok.Data;

/**
 * 供应商及其sku编码
 */
@Data
public class SkuHandOffShelfVO {

    private Long supplierId;
    private List<Long> skuIds;
}
