/*
 * Row of commodity_guide_catalog with its parent id, level and channel, as read by the
 * child-catalog query.
 */
package com.elreno.commodity.busi.bo;

import lombok.Data;

/**
 * 导购类目（commodity_guide_catalog）
 */
@Data
public class CatalogInfo {

	private Long catalogId;
	private String catalogName;
	private Long upperCatalogId;
	private Integer catalogLevel;
	private Long channelId;
}
