/*
 * Writes one approval detail row per SKU, tied to its approval log row through approve_id.
 */
package com.quanovio.commodity.dao;

import com.quanovio.commodity.dao.po.SkuApproveDetailLog;

import org.apache.ibatis.annotations.Insert;

/**
 * Every column is listed, so the whole record is inserted in spite of the method name. In the
 * callback test, approve_id equals the key of the approval log row written in the same call.
 */
public interface SkuApproveDetailLogMapper {

    /**
     * 空字段写入表的默认值NULL
     */
    @Insert("INSERT INTO sku_approve_detail_log (sku_name, sku_id, approve_id, supplier_id, supplier_name, brand_name,"
            + " approve_sku_state, approve_type, agreement_price, market_price, sku_catalog, discount_rate, update_login_id,"
            + " update_time, success, pub_time, is_delete) VALUES (#{skuName}, #{skuId}, #{approveId}, #{supplierId},"
            + " #{supplierName}, #{brandName}, #{approveSkuState}, #{approveType}, #{agreementPrice}, #{marketPrice},"
            + " #{skuCatalog}, #{discountRate}, #{updateLoginId}, #{updateTime}, #{success}, #{pubTime}, #{isDelete})")
    int insertSelective(SkuApproveDetailLog record);
}
