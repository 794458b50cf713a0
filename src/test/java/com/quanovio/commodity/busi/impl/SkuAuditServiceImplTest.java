/*
 * Tests the batch approval operation through the bean from applicationContext.xml. Requests hold
 * three tasks of supplier 100, submitted by user 7 with the SKU_ON_SHELF business type.
 */
package com.quanovio.commodity.busi.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.quanovio.commodity.busi.SkuAuditService;
import com.quanovio.commodity.busi.bo.SkuAuditReqBO;
import com.quanovio.commodity.intfce.bo.SkuAuditBatchReqBO;
import com.quanovio.commodity.intfce.bo.SkuAuditBatchRspBO;
import com.quanovio.plugin.base.exception.BusinessException;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class SkuAuditServiceImplTest {

    @Autowired
    private SkuAuditService skuAuditService;

    private static SkuAuditBatchReqBO sku(String taskId) {
        SkuAuditBatchReqBO sku = new SkuAuditBatchReqBO();
        sku.setTaskId(taskId);
        sku.setSupplierId(100L);
        return sku;
    }

    private static SkuAuditReqBO req(String seqFlowId) {
        SkuAuditReqBO reqBO = new SkuAuditReqBO();
        reqBO.setSeqFlowId(seqFlowId);
        reqBO.setOperateName("审批");
        reqBO.setBusinessType("SKU_ON_SHELF");
        reqBO.setUserId(7L);
        reqBO.setComment("同意");
        // Two entries share task-1 and one has no task id, so the batch contains both a repeated
        // id and a missing one.
        reqBO.setSkus(List.of(sku("task-1"), sku("task-1"), sku(null)));
        return reqBO;
    }

    @Test
    public void countsCompletedTasksAsSuccessesAndTheRestAsErrors() {
        // Flow F1 returns code 0000 with all three entries counted, one as a success and two as
        // errors.
        SkuAuditBatchRspBO rsp = skuAuditService.skuAuditOperation(req("F1"));

        assertEquals("0000", rsp.getRespCode());
        assertEquals(Integer.valueOf(3), rsp.getTotalCount());
        assertEquals(Integer.valueOf(1), rsp.getSuccessCount());
        assertEquals(Integer.valueOf(2), rsp.getErrorCount());
    }

    @Test
    public void rejectsARequestWithoutSeqFlowId() {
        try {
            // A null seqFlowId is thrown as a missing-parameter business error.
            skuAuditService.skuAuditOperation(req(null));
            fail();
        } catch (BusinessException e) {
            assertEquals("RSP_CODE_PARA_NOT_NULL", e.getMsgCode());
        }
    }
}
