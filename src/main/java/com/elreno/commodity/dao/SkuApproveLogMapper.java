/*
 * Writes one approval log row and hands the key that the database generates back through the
 * record.
 */
package com.elreno.commodity.dao;

import com.elreno.commodity.po.SkuApproveLog;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Options;

/**
 * approveId is not among the inserted columns, and after the call it holds the new key; the
 * callback test expects detail rows to carry this key as their approve_id. The return value is the
 * inserted row count.
 */
public interface SkuApproveLogMapper {

	/**
	 * 插入审批日志，生成的主键回填到approveId
	 */
	@Insert("INSERT INTO sku_approve_log (approver, supplier_id, approve_type, sku_number, approve_time, create_login_id,"
			+ " create_time, reject_content, suggest_content, is_delete) VALUES (#{approver}, #{supplierId}, #{approveType},"
			+ " #{skuNumber}, #{approveTime}, #{createLoginId}, #{createTime}, #{rejectContent}, #{suggestContent}, #{isDelete})")
	@Options(useGeneratedKeys = true, keyProperty = "approveId")
	int insertReturnId(SkuApproveLog record);
}
