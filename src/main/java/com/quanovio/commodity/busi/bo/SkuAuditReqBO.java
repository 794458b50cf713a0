/*
 * Batch approval request: a flow id, the operation and business type, the approver's comments and
 * user id, and the tasks to process.
 */
package com.quanovio.commodity.busi.bo;

import com.quanovio.commodity.intfce.bo.SkuAuditBatchReqBO;

import java.util.List;

import lombok.Data;

/**
 * 商品审批入参
 */
@Data
public class SkuAuditReqBO {

    /**
     * Required; the batch test expects a null value to be thrown as a missing-parameter error.
     */
    private String seqFlowId;
    private String operateName;
    private String businessType;
    private String comment;
    private String opinion;
    private String rejectContent;
    private String suggestContent;
    private Long userId;
    private List<SkuAuditBatchReqBO> skus;
}
