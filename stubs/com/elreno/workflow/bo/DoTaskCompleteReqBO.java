package com.elreno.workflow.bo;

import java.util.Map;

import lombok.Data;

/**
 * Stand-in for the workflow centre's request to complete a task.
 */
@Data
public class DoTaskCompleteReqBO {

    private String businessType;
    private String seqFlowId;
    private String taskId;
    private String operateName;
    private Long userId;
    private String comment;
    private Map<String, Object> variable;
}
