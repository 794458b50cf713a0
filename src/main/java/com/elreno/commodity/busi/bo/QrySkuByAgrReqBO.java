/*
 * Request for the SKU lookup: one supplier, the SKU ids to fetch and the calling user.
 */
package com.elreno.commodity.busi.bo;

import java.util.List;

import lombok.Data;

/**
 * 根据协议查询商品入参
 */
@Data
public class QrySkuByAgrReqBO {

	private Long supplierId;
	private List<Long> skuIds;
	private Long userId;
}
