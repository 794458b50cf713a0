package com.elreno.workflow.busin.service;

import com.elreno.workflow.bo.DoTaskCompleteReqBO;
import com.quanovio.plugin.base.bo.RspBusiBaseBO;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain stand-in for the workflow engine, which is not rebuilt here: it completes each task id
 * once (respCode 0000) and answers a failure code for a task id that it has already completed.
 */
public class DoTaskCompleteBusinService {

    private final Set<String> completedTaskIds = ConcurrentHashMap.newKeySet();

    public RspBusiBaseBO doTaskComplete(DoTaskCompleteReqBO reqBO) {
        RspBusiBaseBO rspBO = new RspBusiBaseBO();
        if (completedTaskIds.add(reqBO.getTaskId())) {
            rspBO.setRespCode("0000");
            rspBO.setRespDesc("成功");
        } else {
            rspBO.setRespCode("RSP_CODE_TASK_COMPLETED");
            rspBO.setRespDesc("任务已完成");
        }
        return rspBO;
    }
}
