/*
 * Reads a supplier's SKUs together with their prices in one query, for the agreement lookup.
 */
package com.elreno.commodity.dao;

import com.elreno.commodity.busi.vo.QrySkuAgrRspVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Select;

/**
 * The map needs supplierId and a non-empty skuIds list, because the foreach builds the IN list
 * from it. The left join keeps SKUs that have no sku_price row, with null prices.
 */
public interface SkuMapper {

	/**
	 * 参数：supplierId 铺货商ID，skuIds SKUID集合
	 */
	@Select("<script>SELECT s.sku_id, s.sku_name, s.supplier_id, s.supplier_name, s.agreement_id,"
			+ " p.agreement_price, p.member_price, p.sale_price FROM sku s"
			+ " LEFT JOIN sku_price p ON p.sku_id = s.sku_id AND p.supplier_id = s.supplier_id"
			+ " WHERE s.supplier_id = #{supplierId} AND s.sku_id IN"
			+ " <foreach collection='skuIds' item='id' open='(' separator=',' close=')'>#{id}</foreach> ORDER BY s.sku_id</script>")
	List<QrySkuAgrRspVO> selectSkuInfoBySupAgrSkuIds(Map<String, Object> paramMap);
}
