/*
 * Guide catalog row limited to its id and name columns.
 */
package com.quanovio.commodity.dao.po;

import lombok.Data;

/**
 * 导购目录（commodity_guide_catalog）
 */
@Data
public class CommodityGuideCatalog {

    private Long catalogId;
    private String catalogName;
}
