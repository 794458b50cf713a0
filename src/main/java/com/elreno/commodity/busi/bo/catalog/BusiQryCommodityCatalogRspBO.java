/*
 * One child catalog in the response, carrying its id, name, parent, level and channel.
 */
package com.elreno.commodity.busi.bo.catalog;

import lombok.Data;

/**
 * 类目查询出参：与CatalogInfo同名同类型的属性
 */
@Data
public class BusiQryCommodityCatalogRspBO {

	private Long catalogId;
	private String catalogName;
	private Long upperCatalogId;
	private Integer catalogLevel;
	private Long channelId;
}
