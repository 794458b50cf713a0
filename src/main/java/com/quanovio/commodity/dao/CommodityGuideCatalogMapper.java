/*
 * Reads a guide catalog's id and name by its primary key.
 */
package com.quanovio.commodity.dao;

import com.quanovio.commodity.dao.po.CommodityGuideCatalog;

import org.apache.ibatis.annotations.Select;

public interface CommodityGuideCatalogMapper {

    /**
     * In the callback test, the SKU's commodity_type_id names this catalog, and the catalog's name
     * ends up in the detail log's sku_catalog.
     */
    @Select("SELECT catalog_id, catalog_name FROM commodity_guide_catalog WHERE catalog_id = #{catalogId}")
    CommodityGuideCatalog selectByPrimaryKey(Long catalogId);
}
