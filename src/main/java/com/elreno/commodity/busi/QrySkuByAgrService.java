/*
 * Declares the service that looks up a supplier's SKUs together with their prices and supplier
 * agreement data.
 */
package com.elreno.commodity.busi;

import com.elreno.commodity.busi.bo.QrySkuByAgrReqBO;
import com.elreno.commodity.busi.bo.QrySkuByAgrRspBO;

/**
 * 根据协议查询商品业务服务
 */
public interface QrySkuByAgrService {

	QrySkuByAgrRspBO qrySkuByAgr(QrySkuByAgrReqBO qrySkuByAgrReqBO);
}
