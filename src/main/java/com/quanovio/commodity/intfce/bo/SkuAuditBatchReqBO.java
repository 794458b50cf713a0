/*
 * One approval task to process and the supplier it belongs to.
 */
package com.quanovio.commodity.intfce.bo;

import lombok.Data;

/**
 * 待审批的商品任务
 */
@Data
public class SkuAuditBatchReqBO {

    private String taskId;
    private Long supplierId;
}
