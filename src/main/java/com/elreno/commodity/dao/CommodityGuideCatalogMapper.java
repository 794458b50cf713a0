/*
 * Reads the direct children of a guide catalog within one channel.
 */
package com.elreno.commodity.dao;

import com.elreno.commodity.busi.bo.CatalogInfo;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface CommodityGuideCatalogMapper {

	/**
	 * Rows come back in ascending catalog_id order; a null parent id matches no row, because SQL
	 * equality with NULL is never true.
	 */
	@Select("SELECT catalog_id, catalog_name, upper_catalog_id, catalog_level, channel_id FROM commodity_guide_catalog"
			+ " WHERE upper_catalog_id = #{upperCatalogId} AND channel_id = #{channelId} ORDER BY catalog_id")
	List<CatalogInfo> selectByUpperCatalogIdAndChannelId(Long upperCatalogId, Long channelId);
}
