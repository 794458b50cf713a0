/*
 * Agreement and market prices of one SKU for one supplier.
 */
package com.quanovio.commodity.dao.po;

import lombok.Data;

/**
 * 商品价格（sku_price）
 */
@Data
public class SkuPrice {

    private Long skuId;
    private Long supplierId;
    private Long agreementPrice;
    private Long marketPrice;
}
