/*
 * Response of the SKU lookup: the supplier's name, whether the caller counted as logged in, the
 * found SKUs and a message, on top of the base response code.
 */
package com.elreno.commodity.busi.bo;

import com.elreno.commodity.busi.vo.QrySkuAgrRspVO;
import com.quanovio.plugin.base.bo.RspBusiBaseBO;

import java.util.List;

import lombok.Data;

/**
 * 根据协议查询商品出参
 */
@Data
public class QrySkuByAgrRspBO extends RspBusiBaseBO {

	private Long supplierId;
	private String supplierName;
	private Boolean isLogin;
	private List<QrySkuAgrRspVO> skuAgrs;
	private String resultMsg;
}
