/*
 * Submits a batch of SKU approval decisions to a workflow service, completing one workflow task
 * per SKU entry. skuAuditOperation checks the shared request fields. For each entry with both a
 * task id and a supplier id, it builds a task-completion request carrying the shared user,
 * comment, opinion and content values plus that entry's supplier id. It counts each workflow reply
 * with code 0000 as a success, counts every other reply or skipped entry as an error, and returns
 * the totals. Any exception stops the rest of the batch.
 */
package com.quanovio.commodity.busi.impl;

import com.elreno.commodity.dao.SkuApproveLogMapper;
import com.elreno.workflow.bo.DoTaskCompleteReqBO;
import com.elreno.workflow.busin.service.DoTaskCompleteBusinService;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.quanovio.commodity.busi.SkuAuditService;
import com.quanovio.commodity.busi.bo.SkuAuditReqBO;
import com.quanovio.commodity.intfce.bo.SkuAuditBatchReqBO;
import com.quanovio.commodity.intfce.bo.SkuAuditBatchRspBO;
import com.quanovio.plugin.base.bo.RspBusiBaseBO;
import com.quanovio.plugin.base.exception.BusinessException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

/**
 * 商品审批变更业务服务
 *
 */
public class SkuAuditServiceImpl implements SkuAuditService {

    private static final Logger log = LoggerFactory.getLogger(SkuAuditServiceImpl.class);
    private DoTaskCompleteBusinService doTaskCompleteBusinService;
    private SkuApproveLogMapper skuApproveLogMapper;

    @Override
    public SkuAuditBatchRspBO skuAuditOperation(SkuAuditReqBO skuAuditReqBO) {
        if (skuAuditReqBO==null){
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "审批参数【skuAuditReqBO】必填");
        }

        if (StringUtils.isEmpty(skuAuditReqBO.getSeqFlowId())) {//流水编号
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "审批参数【seqFlowId】必填");
        }
        if (StringUtils.isEmpty(skuAuditReqBO.getOperateName())) {//操作名称
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "审批参【operateName】必填");
        }
        if (StringUtils.isEmpty(skuAuditReqBO.getBusinessType())) {//操作类型
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "审批参【businessType】必填");
        }
        if (skuAuditReqBO.getUserId()==null) {
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "用户没有登录");
        }
        // An empty list passes this check and yields a reply with all three counts at zero.
        if (skuAuditReqBO.getSkus()==null) {
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "审批参数【skus】必填");
        }
        SkuAuditBatchRspBO rspBO= new SkuAuditBatchRspBO();
        List<SkuAuditBatchReqBO> skuList=skuAuditReqBO.getSkus();
        // When the loop finishes, totalCount equals successCount plus errorCount, because every
        // entry adds to exactly one of the two.
        int totalCount=skuList.size();
        int successCount=0;
        int errorCount=0;
        log.info("**************************电子超市商品审批开始*************");
        log.info("**************************入参："+"*************"+skuAuditReqBO.toString());
        try{
            for (SkuAuditBatchReqBO audit:skuList){
                // Entries missing a task id or supplier id are counted as errors without calling
                // the workflow.
                if(StringUtils.isNotEmpty(audit.getTaskId())&&(audit.getSupplierId()!=null))
                {
                    DoTaskCompleteReqBO doTaskCompleteReqBo=new DoTaskCompleteReqBO();
                    //业务类型
                    doTaskCompleteReqBo.setBusinessType(skuAuditReqBO.getBusinessType());
                    //审批流水号
                    doTaskCompleteReqBo.setSeqFlowId(skuAuditReqBO.getSeqFlowId());
                    //任务id
                    doTaskCompleteReqBo.setTaskId(audit.getTaskId());
                    //操作名称
                    doTaskCompleteReqBo.setOperateName(skuAuditReqBO.getOperateName());
                    //用户信息
                    doTaskCompleteReqBo.setUserId(skuAuditReqBO.getUserId());
                    //流程变量
                    Map<String, Object> variable = new HashMap<>();
                    // Of these process variables, only supplierId differs between entries; the
                    // rest come from the shared request.
                    variable.put("userId", skuAuditReqBO.getUserId());
                    variable.put("supplierId", audit.getSupplierId());
                    //审批意见及驳回理由、建议内容
                    variable.put("comment", skuAuditReqBO.getComment());
                    variable.put("opinion", skuAuditReqBO.getOpinion());
                    variable.put("rejectContent", skuAuditReqBO.getRejectContent());
                    variable.put("suggestContent", skuAuditReqBO.getSuggestContent());
                    //comment审批结果
                    String commentJson=JsonNodeFactory.instance.objectNode().put("comment",skuAuditReqBO.getComment()).put("opinion",skuAuditReqBO.getOpinion()).toString();
                    doTaskCompleteReqBo.setComment(commentJson);
                    doTaskCompleteReqBo.setVariable(variable);
                    log.info("----->>>>>>工作流入参：----------->>>>>>>>>>"+doTaskCompleteReqBo.toString());
                    //工作流接口
                    Object obj=doTaskCompleteBusinService.doTaskComplete(doTaskCompleteReqBo);
                    RspBusiBaseBO  doTaskComplete= new RspBusiBaseBO();
                    // The reply is copied by matching property names into a base reply, so its
                    // respCode can be read whatever its concrete type. A null respCode then fails
                    // the equals call and stops the batch.
                    BeanUtils.copyProperties(obj, doTaskComplete);
                    if(doTaskComplete.getRespCode().equals("0000"))
                        successCount++;
                    else
                        errorCount++;

                }
                else{
                    errorCount++;
                }

            }


        }catch (Exception e){

            // Tasks completed before the failure are not undone by this method, and the partial
            // counts are lost because it throws.
            rspBO.setRespCode("失败");
            log.error("电子超市商品审核接口服务失败:"+e);
            throw new BusinessException("RSP_CODE_INTFCE_SERVICE_ERROR", "电子超市商品上架及驳回接口服务失败");
        }

        // Reported as 0000 even when some or all entries failed, so callers must read errorCount.
        rspBO.setRespCode("0000");

        rspBO.setTotalCount(totalCount);
        rspBO.setSuccessCount(successCount);
        rspBO.setErrorCount(errorCount);

        return  rspBO;
    }



    public void setDoTaskCompleteBusinService(DoTaskCompleteBusinService doTaskCompleteBusinService) {
        this.doTaskCompleteBusinService = doTaskCompleteBusinService;
    }

    public void setSkuApproveLogMapper(SkuApproveLogMapper skuApproveLogMapper) {
        this.skuApproveLogMapper = skuApproveLogMapper;
    }
}
