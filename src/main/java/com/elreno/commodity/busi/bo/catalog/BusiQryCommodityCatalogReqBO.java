/*
 * Request for child catalogs: the channel, and the parent catalog whose children are listed.
 */
package com.elreno.commodity.busi.bo.catalog;

import lombok.Data;

/**
 * 类目查询入参
 */
@Data
public class BusiQryCommodityCatalogReqBO {

	private Long channelId;
	private Long upperCatalogId;
}
