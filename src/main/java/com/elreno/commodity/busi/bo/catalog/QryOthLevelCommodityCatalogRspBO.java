/*
 * Holds the list of child catalogs; the catalog service's page carries it as its single row.
 */
package com.elreno.commodity.busi.bo.catalog;

import java.util.List;

import lombok.Data;

/**
 * 下级类目查询出参
 */
@Data
public class QryOthLevelCommodityCatalogRspBO {

	private List<BusiQryCommodityCatalogRspBO> rows;
}
