package com.quanovio.commodity.busi.bo;

import com.quanovio.plugin.base.bo.RspBusiBaseBO;

/**
 * 商品审批状态变更出参
 */
public class SkuApproveRspBO extends RspBusiBaseBO {
}
