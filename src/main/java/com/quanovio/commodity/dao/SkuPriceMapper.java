/*
 * Reads the agreement and market prices of a supplier's SKUs.
 */
package com.quanovio.commodity.dao;

import com.quanovio.commodity.dao.po.SkuPrice;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface SkuPriceMapper {

    /**
     * Takes skuIds before supplierId; skuIds must not be empty, and rows come back in no set
     * order.
     */
    @Select("<script>SELECT sku_id, supplier_id, agreement_price, market_price FROM sku_price WHERE supplier_id = #{supplierId} AND sku_id IN"
            + " <foreach collection='skuIds' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
    List<SkuPrice> selectBySkuIdsAndSupplierId(List<Long> skuIds, Long supplierId);
}
