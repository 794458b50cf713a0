/*
 * Reads one supplier agreement by its id and supplier.
 */
package com.elreno.commodity.dao;

import com.elreno.commodity.busi.vo.QrySkuAgrAddPriceRspVO;

import org.apache.ibatis.annotations.Select;

public interface SupplierAgreementMapper {

	/**
	 * Returns null when no row matches; SKUs whose agreement is absent then carry only their own
	 * fields.
	 */
	@Select("SELECT * FROM supplier_agreement WHERE agreement_id = #{agreementId} AND supplier_id = #{supplierId}")
	QrySkuAgrAddPriceRspVO qryAgrAndAddPriceById(Long agreementId, Long supplierId);
}
