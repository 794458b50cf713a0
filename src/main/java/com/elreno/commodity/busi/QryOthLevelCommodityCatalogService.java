/*
 * Declares the service that lists the child catalogs of one parent catalog within a channel and
 * returns them wrapped in a page response.
 */
package com.elreno.commodity.busi;

import com.elreno.commodity.busi.bo.catalog.BusiQryCommodityCatalogReqBO;
import com.elreno.commodity.busi.bo.catalog.QryOthLevelCommodityCatalogRspBO;
import com.quanovio.plugin.base.bo.RspPageBO;

/**
 * 查询下级商品类目业务服务
 */
public interface QryOthLevelCommodityCatalogService {

	RspPageBO<QryOthLevelCommodityCatalogRspBO> qryOthLevelBusiCommodityCatalog(BusiQryCommodityCatalogReqBO busiQryCommodityCatalogReqBO);
}
