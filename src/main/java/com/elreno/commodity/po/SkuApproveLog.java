/*
 * Row of sku_approve_log; approveId is left out of the insert and is filled with the generated key
 * by SkuApproveLogMapper.insertReturnId.
 */
package com.elreno.commodity.po;

import java.util.Date;

import lombok.Data;

/**
 * 商品审批日志（sku_approve_log）
 */
@Data
public class SkuApproveLog {

	private Long approveId;
	private String approver;
	private Long supplierId;
	private Integer approveType;
	private Integer skuNumber;
	private Date approveTime;
	private Long createLoginId;
	private Date createTime;
	private String rejectContent;
	private String suggestContent;
	private Integer isDelete;
}
