/*
 * Records the approval result on the sku_recove_on_shelve_log rows of one process instance and
 * supplier; approve_time comes from the database clock, and the update count is returned.
 */
package com.quanovio.commodity.dao;

import org.apache.ibatis.annotations.Update;

public interface SkuRecoveOnShelveLogMapper {

    @Update("UPDATE sku_recove_on_shelve_log SET approve_status = #{approveStatus}, approve_login_id = #{userId}, approver = #{userName},"
            + " approve_time = NOW() WHERE proc_inst_id = #{procInstId} AND supplier_id = #{supplierId}")
    int updateSkusApproveStsByProcInstId(Integer approveStatus, Long userId, String userName, String procInstId, Long supplierId);
}
