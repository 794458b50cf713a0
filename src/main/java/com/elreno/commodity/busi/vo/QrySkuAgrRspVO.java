/*
 * One SKU in the lookup response, combining the sku columns, the three prices from sku_price and
 * the fields of its supplier agreement.
 */
package com.elreno.commodity.busi.vo;

import lombok.Data;

/**
 * 商品及其协议、价格
 */
@Data
public class QrySkuAgrRspVO {

	private Long skuId;
	private String skuName;
	private Long supplierId;
	private String supplierName;
	private Long agreementId;
	private Long agreementPrice;
	private Long memberPrice;
	private Long salePrice;
	private String agr;
	private String agreementName;
	private Integer agreementSrc;
	private Integer agreementStatus;
	private Integer agreementType;
	private String entAgreementCode;
	private Integer isDispatch;
	private String plaAgreementCode;
	private String skuAgrAddPriceProps;
	private Long taxRate;
	/**
	 * Filled from the agreement's BigDecimal agrLocation; in the lookup test, 3.00 arrives here as
	 * 3.
	 */
	private Integer skuLocation;
}
