/*
 * Supplier agreement row, read with SELECT * and mapped by column name; agrLocation is a
 * BigDecimal here, while QrySkuAgrRspVO carries the location as the Integer skuLocation.
 */
package com.elreno.commodity.busi.vo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 铺货商协议（supplier_agreement）
 */
@Data
public class QrySkuAgrAddPriceRspVO {

	private String agr;
	private Long agreementId;
	private String agreementName;
	private Integer agreementSrc;
	private Integer agreementStatus;
	private Integer agreementType;
	private String entAgreementCode;
	private Integer isDispatch;
	private String plaAgreementCode;
	private String skuAgrAddPriceProps;
	private Long taxRate;
	private BigDecimal agrLocation;
}
