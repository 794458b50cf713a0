/*
 * Batch result; in the batch test totalCount counts every submitted entry and equals successCount
 * plus errorCount.
 */
package com.quanovio.commodity.intfce.bo;

import com.quanovio.plugin.base.bo.RspBusiBaseBO;

import lombok.Data;

/**
 * 批量审批出参
 */
@Data
public class SkuAuditBatchRspBO extends RspBusiBaseBO {

    private Integer totalCount;
    private Integer successCount;
    private Integer errorCount;
}
