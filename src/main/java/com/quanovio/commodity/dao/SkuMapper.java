/*
 * Reads and changes sku rows, each statement scoped by supplier: a single SKU, a batch of SKUs, a
 * partial update and a batch status change.
 */
package com.quanovio.commodity.dao;

import com.quanovio.commodity.busi.vo.SkuHandOffShelfVO;
import com.quanovio.commodity.dao.po.Sku;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * In updateByPrimaryKeySelective, the row is chosen by the record's skuId and the separate
 * supplierId argument; record.supplierId is neither written nor compared. At least one field must
 * be non-null, or the SET clause ends up empty.
 */
public interface SkuMapper {

    /**
     * Returns null when the SKU does not exist or belongs to another supplier.
     */
    @Select("SELECT * FROM sku WHERE sku_id = #{skuId} AND supplier_id = #{supplierId}")
    Sku selectBySkuIdAndSupplier(Long skuId, Long supplierId);

    /**
     * 只更新record中不为空的字段
     */
    @Update("<script>UPDATE sku <set>"
            + "<if test='record.skuName != null'>sku_name = #{record.skuName},</if>"
            + "<if test='record.supplierName != null'>supplier_name = #{record.supplierName},</if>"
            + "<if test='record.brandName != null'>brand_name = #{record.brandName},</if>"
            + "<if test='record.commodityTypeId != null'>commodity_type_id = #{record.commodityTypeId},</if>"
            + "<if test='record.skuStatus != null'>sku_status = #{record.skuStatus},</if>"
            + "<if test='record.updateLoginId != null'>update_login_id = #{record.updateLoginId},</if>"
            + "<if test='record.updateTime != null'>update_time = #{record.updateTime},</if>"
            + "</set> WHERE sku_id = #{record.skuId} AND supplier_id = #{supplierId}</script>")
    int updateByPrimaryKeySelective(Sku record, Long supplierId);

    /**
     * Sets one status on all listed SKUs of the VO's supplier and takes update_time from the
     * database clock. skuIds must not be empty. The returned count covers only the rows that
     * matched, so ids of other suppliers are left out of it.
     */
    @Update("<script>UPDATE sku SET sku_status = #{skuStatus}, update_login_id = #{userId}, update_time = NOW()"
            + " WHERE supplier_id = #{skuHandOffShelfVO.supplierId} AND sku_id IN"
            + " <foreach collection='skuHandOffShelfVO.skuIds' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
    int updateSkuStateOffShelfBySkuId(Integer skuStatus, Long userId, SkuHandOffShelfVO skuHandOffShelfVO);

    /**
     * There is no ORDER BY, so rows come back in database order rather than skuIds order; skuIds
     * must not be empty.
     */
    @Select("<script>SELECT * FROM sku WHERE supplier_id = #{supplierId} AND sku_id IN"
            + " <foreach collection='skuIds' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
    List<Sku> selectBySupIdAndSkuId(Long supplierId, List<Long> skuIds);
}
