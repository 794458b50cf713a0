/*
 * Finds the SKUs of an approval process and stamps approval or audit results on the on-shelf log.
 */
package com.quanovio.commodity.dao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * The select turns approveType 0 and 4, as used in the callback tests, into the on-shelf log, and
 * a null type falls to the same branch. An empty list means the process has no rows for that
 * supplier.
 */
public interface SkuOnShelveLogMapper {

    /**
     * 按审批类型查对应的日志表（1:下架，2:恢复上架，其余:上架），每行以SKU_ID为键
     */
    @Select("<script>SELECT sku_id AS SKU_ID FROM <choose><when test='approveType == 1'>sku_off_shelve_log</when>"
            + "<when test='approveType == 2'>sku_recove_on_shelve_log</when><otherwise>sku_on_shelve_log</otherwise></choose>"
            + " WHERE proc_inst_id = #{procInstId} AND supplier_id = #{supplierId}</script>")
    List<Map<String, Long>> selectSkusByProcInstId(Integer approveType, String procInstId, Long supplierId);

    /**
     * Writes the approval outcome columns; the callback tests expect approve_status 2 after an
     * approval and 1 after a rejection.
     */
    @Update("UPDATE sku_on_shelve_log SET approve_status = #{approveStatus}, approve_login_id = #{userId}, approver = #{userName},"
            + " approve_time = NOW() WHERE proc_inst_id = #{procInstId} AND supplier_id = #{supplierId}")
    int updateSkusApproveStsByProcInstId(Integer approveStatus, Long userId, String userName, String procInstId, Long supplierId);

    /**
     * Writes the separate audit columns and leaves the approval columns unchanged; the group
     * approval test expects audit_status 1 after a rejection.
     */
    @Update("UPDATE sku_on_shelve_log SET audit_status = #{auditStatus}, audit_login_id = #{userId}, auditor = #{userName},"
            + " audit_time = NOW() WHERE proc_inst_id = #{procInstId} AND supplier_id = #{supplierId}")
    int updateSkusAuditStsByProcInstId(Integer auditStatus, Long userId, String userName, String procInstId, Long supplierId);
}
