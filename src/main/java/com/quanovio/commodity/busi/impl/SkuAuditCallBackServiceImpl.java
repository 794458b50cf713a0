/*
 * Applies the result of a SKU approval workflow step to the SKUs that step covers.
 * skuAuditCallBack validates its inputs and maps the incoming result to an internal code, where 2
 * means pass and 1 means reject. It then resolves the approver's name and loads the SKU ids tied
 * to the process instance and supplier. It branches on approveType to set SKU shelf status and
 * update the matching log table; only a passed or rejected shelving request also writes an
 * approval log through insertskuApprove. Collaborators arrive through setters and must all be set
 * before the first call.
 */
package com.quanovio.commodity.busi.impl;

import com.elreno.commodity.dao.SkuApproveLogMapper;
import com.elreno.commodity.po.SkuApproveLog;
import com.elreno.user.userInfo.busi.SelectUserInfoByUserIdBusiService;
import com.elreno.user.userInfo.busi.bo.SelectUserInfoByUserIdReqBO;
import com.quanovio.commodity.busi.SkuAuditCallBackService;
import com.quanovio.commodity.busi.bo.SkuApproveRspBO;
import com.quanovio.commodity.busi.constant.Constant;
import com.quanovio.commodity.busi.vo.SkuHandOffShelfVO;
import com.quanovio.commodity.common.exception.BusinessException;
import com.quanovio.commodity.dao.CommodityGuideCatalogMapper;
import com.quanovio.commodity.dao.SkuApproveDetailLogMapper;
import com.quanovio.commodity.dao.SkuMapper;
import com.quanovio.commodity.dao.SkuOffShelveLogMapper;
import com.quanovio.commodity.dao.SkuOnShelveLogMapper;
import com.quanovio.commodity.dao.SkuPriceMapper;
import com.quanovio.commodity.dao.SkuRecoveOnShelveLogMapper;
import com.quanovio.commodity.dao.po.CommodityGuideCatalog;
import com.quanovio.commodity.dao.po.Sku;
import com.quanovio.commodity.dao.po.SkuApproveDetailLog;
import com.quanovio.commodity.dao.po.SkuPrice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商品审批状态变更业务服务
 */


public class SkuAuditCallBackServiceImpl  implements SkuAuditCallBackService {
    private static final Logger logger = LoggerFactory.getLogger(SkuAuditCallBackServiceImpl.class);
    /**
     * Read once when the instance is built, so a later change to the logger's level does not turn
     * the entry debug log on or off.
     */
    private final boolean isDebugEnabled = logger.isDebugEnabled();
    /**
     * Each collaborator is assigned only through its setter below and stays null until wired.
     */
    private SkuMapper skuMapper;
    private SkuOnShelveLogMapper skuOnShelveLogMapper;
    private SkuOffShelveLogMapper skuOffShelveLogMapper;
    private SkuRecoveOnShelveLogMapper skuRecoveOnShelveLogMapper;
    private SelectUserInfoByUserIdBusiService selectUserInfoByUserIdBusiService;

    private SkuApproveLogMapper skuApproveLogMapper;

    private SkuApproveDetailLogMapper skuApproveDetailLogMapper;//审批日志详情
    private SkuPriceMapper  skuPriceMapper;//商品价格
    private CommodityGuideCatalogMapper commodityGuideCatalogMapper;//导购目录

    /**
     * 商品审批状态变更业务服务
     * @param approveType   审批类型
     * @param procInstlId   流程实例ID
     * @param approveResult 审批结果（1:通过，0:驳回）
     * @param supplierId    供应商标识
     */
    @Transactional
    public SkuApproveRspBO skuAuditCallBack(Integer approveType, String procInstlId, Integer approveResult, Long supplierId,Long userId,String rejectContent,String suggestContent) {
        // Only the first four arguments are logged; userId and the two content strings are left
        // out.
        if (isDebugEnabled) {
            logger.debug("商品审批状态变更业务服务入参：" +
                "approveType=" + approveType +
                ",procInstlId=" + procInstlId +
                ",approveResult=" + approveResult +
                ",supplierId=" + supplierId);
        }
        // Returned empty on success; nothing below sets any field on it.
        SkuApproveRspBO skuApproveRspBO = new SkuApproveRspBO();
        //空值判断
        if (null == approveType) {
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "商品审批信息变更业务服务[approveType]不能为空");
        }
        //审批类型不能大于5
        if (approveType>5) {
            // Only values above 5 are stopped here; 5 and negative values pass and are turned away
            // later by the default branch of the type switch, whose exception the catch block
            // wraps again.
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "商品审批信息变更业务服务approveType非法，只能为[0:上架，1:下架，2：恢复上架，3：信息变更 4：集团审批]");
        }
        // An empty process instance id is rejected the same way as null.
        if (null==procInstlId||procInstlId.isEmpty()) {
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "商品审批信息变更业务服务[procInstlId]不能为空");
        }
        if (null == approveResult) {
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "商品审批信息变更业务服务[approveResult]不能为空");
        }
        if (null == supplierId) {
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "商品审批信息变更业务服务[supplierId]不能为空");
        }
        if (null == userId) {
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "商品审批信息变更业务服务[userId]不能为空");
        }
        // 转换审批结果，转换后2:审批通过，1:审批驳回
        switch (approveResult) {

            // Example: a caller's 1 (pass) becomes 2 and 0 (reject) becomes 1, the codes the
            // branches below test; 2 becomes 0, and any other value passes through unchanged, so
            // it matches no pass or reject branch but is still written to the log tables.
            case 0:
                approveResult = 1;
                break;
            case 1:
                approveResult = 2;
                break;
            case 2:
                approveResult = 0;
                break;
            default:

        }
        // Everything in this block, including BusinessExceptions raised inside it, is caught below
        // and rethrown as a new BusinessException with code RSP_CODE_BUSI_SERVICE_ERROR. The
        // method declares no checked exceptions, so that exception is unchecked, which lets
        // @Transactional roll back every mapper write made so far.
        try {

            //查询审批人用户名
            SelectUserInfoByUserIdReqBO selectUserInfoByUserIdReqBO = new SelectUserInfoByUserIdReqBO();
            selectUserInfoByUserIdReqBO.setUserId(userId);
            // A null reply from the user service fails here with a NullPointerException, which the
            // catch block wraps.
            String userName = selectUserInfoByUserIdBusiService.selectUserInfoByUserId(selectUserInfoByUserIdReqBO).getName();
            //根据流程实例ID查询商品skuID
            List<Map<String,Long>> listMap=skuOnShelveLogMapper.selectSkusByProcInstId(approveType, procInstlId,supplierId);
            // The lookup always goes through the on-shelf log mapper, with approveType passed in,
            // whatever branch runs later. An empty result aborts before any SKU is touched, even
            // for type 3.
            if(listMap==null||listMap.size()<=0){
                throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "待审批记录不存在!");
            }
            List<Long> skuIds = new ArrayList<>();
            for(Map<String,Long> map:listMap){
                // Each row is expected to carry the id under the key SKU_ID; a row without that
                // key adds a null id to the list.
                skuIds.add(map.get("SKU_ID"));
            }

            //封装供应商id及sku编码List传入
            SkuHandOffShelfVO skuHandOffShelfVO = new SkuHandOffShelfVO();
            // This one object carries the supplier and id list into the bulk status updates and
            // into insertskuApprove.
            skuHandOffShelfVO.setSupplierId(supplierId);
            skuHandOffShelfVO.setSkuIds(skuIds);
            switch (approveType) {


                // Shelving: on a pass each SKU is loaded one by one, and only those found for this
                // supplier are set to shelved. The approval log still records skuIds.size(), which
                // counts the ones not found as well.
                case 0: // 上架
                    if (approveResult == 2) {//审批通过
                        Sku sku=null;
                        Sku record=null;
                        for(Long id:skuIds){
                            sku=  skuMapper.selectBySkuIdAndSupplier(id, supplierId);
                            if(sku!=null){//表示存在
                                record=new Sku();
                                record.setSkuId(id);
                                record.setUpdateLoginId(userId);
                                record.setUpdateTime(new Date());
                                record.setSkuStatus(Constant.SKU_STATUS_SHELVED);
                                skuMapper.updateByPrimaryKeySelective(record,supplierId);
                            }
                        }
                        // The sixth argument is the log's own type code, 0 for a pass and 1 for a
                        // reject, not this method's approveType.
                        insertskuApprove(supplierId,userId,userName,skuHandOffShelfVO,skuIds.size(),0,rejectContent,suggestContent);
                    }
                    if (approveResult == 1) {//审批驳回
                        // A rejection sets every listed SKU to the backed status in one bulk
                        // update, with no per-SKU existence check.
                        skuMapper.updateSkuStateOffShelfBySkuId(Constant.SKU_STATUS_BACKED,userId,skuHandOffShelfVO);
                        insertskuApprove(supplierId,userId,userName,skuHandOffShelfVO,skuIds.size(),1,rejectContent,suggestContent);
                    }

                    // 更新上架日志审批状态
                    skuOnShelveLogMapper.updateSkusApproveStsByProcInstId(approveResult, userId, userName, procInstlId,supplierId);
                    break;
                // Taking off shelf: a rejection puts the SKUs back to shelved and a pass moves
                // them to the supplier-rack status. Any other result code changes no SKU but is
                // still written to the off-shelf log.
                case 1:  //下架

                    if (approveResult == 1) {
                        skuMapper.updateSkuStateOffShelfBySkuId(Constant.SKU_STATUS_SHELVED,userId,skuHandOffShelfVO);
                    }
                    if(approveResult == 2) {
                        skuMapper.updateSkuStateOffShelfBySkuId(Constant.SKU_STATUS_SUPPLIER_RACK,userId,skuHandOffShelfVO);
                    }
                    skuOffShelveLogMapper.updateSkusApproveStsByProcInstId(approveResult, userId, userName, procInstlId,supplierId);
                    break;
                // Restoring to shelf: only a pass changes SKU status; a rejection leaves the SKUs
                // as they are and only updates the restore log.
                case 2: //恢复上架
                    if (approveResult == 2) {//审批通过
                        skuMapper.updateSkuStateOffShelfBySkuId(Constant.SKU_STATUS_SHELVED,userId,skuHandOffShelfVO);
                    }
                    skuRecoveOnShelveLogMapper.updateSkusApproveStsByProcInstId(approveResult, userId, userName, procInstlId,supplierId);
                    break;
                // Information change: after the lookup and user query above, nothing is written,
                // not even a log status.
                case 3: //信息变更
                    break;
                // Group approval: a rejection writes status 11 and a pass moves the SKUs to the
                // shelving status. The result goes into the audit status of the on-shelf log
                // rather than its approve status.
                case 4: //集团审批
                    if (approveResult == 1) {
                        skuMapper.updateSkuStateOffShelfBySkuId(11,userId,skuHandOffShelfVO);

                    }else if(approveResult == 2) {
                        skuMapper.updateSkuStateOffShelfBySkuId(Constant.SKU_STATUS_SHELVEING,userId,skuHandOffShelfVO);
                    }
                    skuOnShelveLogMapper.updateSkusAuditStsByProcInstId(approveResult, userId, userName, procInstlId,supplierId);
                    break;
                default:
                     throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "审批类型错误[ 0:上架，1:下架，2：恢复上架，3：信息变更]");
            }

        } catch (Exception e) {
            // The exception is concatenated as text, so the log line holds its toString but no
            // stack trace.
            logger.error("商品审批信息变更业务服务出错：" + e);
            throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "商品审批信息变更业务服务出错:" + e);
        }
        return skuApproveRspBO;
    }
    //获取当前日期加减若干天后的日期
    private Date plusDay(int num) throws Exception {
        // Formatting to a day string and parsing it back drops the time of day, giving local
        // midnight num days from today. For example, num = 5 on a Monday afternoon gives 00:00 on
        // Saturday. Its only caller is main.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

        Date today = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        c.add(Calendar.DAY_OF_MONTH, num);//num也可以是负数，表示原日期的前几天的日期
        Date endDate = f.parse(f.format(c.getTime()));

        return endDate;
    }
     /**
      * Writes one audit log row and then one detail row per SKU that has a matching price. Any
      * failure is rethrown, so the caller fails and its transaction is rolled back.
      */
     private boolean insertskuApprove(Long supplierId,Long userId,String userName,SkuHandOffShelfVO skuHandOffShelfVO,int num,int approveType,String rejectContent,String suggestContent){
        boolean state=true;
        try {
            // One timestamp serves as both the approve time and the create time of the summary
            // row.
            Date date = new Date();//时间
            SkuApproveLog approveLog = new SkuApproveLog();
            approveLog.setApprover(userName);
            approveLog.setSupplierId(supplierId);//供应商
            approveLog.setApproveType(approveType);//审批类型
            approveLog.setSkuNumber(num);//商品数量
            approveLog.setApproveTime(date);//审批时间
            approveLog.setCreateLoginId(userId);//审批操作人
            approveLog.setCreateTime(date);//创建时间
            approveLog.setRejectContent(rejectContent);//驳回原因
            approveLog.setSuggestContent(suggestContent);//建议内容
            approveLog.setIsDelete(0);
            // 保存入库日志
            logger.info("===审批日志=======>>>>>>>>>>" + approveLog.toString());
            // approveId, read from the log object after this insert, is the key every detail row
            // below links to.
            skuApproveLogMapper.insertReturnId(approveLog);
            //保存日志相关详情，
            List<Sku> skus= skuMapper.selectBySupIdAndSkuId(supplierId, skuHandOffShelfVO.getSkuIds());
            List<SkuPrice> skuPrices=skuPriceMapper.selectBySkuIdsAndSupplierId(skuHandOffShelfVO.getSkuIds(), supplierId);
            logger.error("===审批日志=======>>>>>>>>>>" + "插入成功"+approveLog.getApproveId()+"##################################");
            // Each SKU is paired with every price row of the same skuId, so a SKU with two price
            // rows gets two detail rows and one with no price row gets none.
            for(Sku sku:skus){
                for(SkuPrice skuPrice:skuPrices){

                    if(sku.getSkuId().equals(skuPrice.getSkuId())){
                    SkuApproveDetailLog  skuApproveDetailLog=new SkuApproveDetailLog();
                    skuApproveDetailLog.setSkuName(sku.getSkuName());
                    skuApproveDetailLog.setSkuId(sku.getSkuId());
                    skuApproveDetailLog.setApproveId(approveLog.getApproveId());
                    skuApproveDetailLog.setSupplierId(supplierId);
                    skuApproveDetailLog.setSupplierName(sku.getSupplierName());
                    skuApproveDetailLog.setBrandName(sku.getBrandName());
                    // Gives 2 for a pass and 3 for a reject, from the log type code 0 or 1.
                    skuApproveDetailLog.setApproveSkuState(approveType+2);

                        skuApproveDetailLog.setApproveType((byte)approveType);
                        skuApproveDetailLog.setAgreementPrice(skuPrice.getAgreementPrice());
                        skuApproveDetailLog.setMarketPrice(skuPrice.getMarketPrice());
                        //根据商品的目录id查询导购目录表（commodity_guide_catalog）中的目录名称
                     CommodityGuideCatalog  catalog=  commodityGuideCatalogMapper.selectByPrimaryKey(sku.getCommodityTypeId());
                        // Throws if no catalog exists for the SKU's type id, which fails the whole
                        // approval.
                        skuApproveDetailLog.setSkuCatalog(catalog.getCatalogName());
                        Long agreementPrice=skuPrice.getAgreementPrice();
                        Long marketPrice=skuPrice.getMarketPrice();
                        // Example: an agreement price of 8000 over a market price of 10000 gives
                        // 0.8. A zero market price gives Infinity, or NaN when both are zero,
                        // rather than an exception. A null price fails on unboxing and aborts the
                        // approval.
                        float discountRate = (float)agreementPrice / (float)marketPrice;
                        skuApproveDetailLog.setDiscountRate(discountRate);
                        skuApproveDetailLog.setUpdateLoginId(userId);
                        skuApproveDetailLog.setUpdateTime(new Date());
                        skuApproveDetailLog.setSuccess((byte)1);
                        skuApproveDetailLog.setPubTime(new Date());
                        skuApproveDetailLog.setIsDelete((byte)0);
                        //日志详情保存入库
                        skuApproveDetailLogMapper.insertSelective(skuApproveDetailLog);

                        logger.info("===审批日志详情=======>>>>>>>>>>" + skuApproveDetailLog.toString());
                    }
                }

            }

        } catch (Exception e){
            // The stack trace goes to standard error, and skuAuditCallBack's catch block wraps the
            // rethrown exception once more.
            e.printStackTrace();
            state=false;
            throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "审批日志保存失败:" + e);
        }
        return state;
    }

    /**
     * Builds an instance with no collaborators and runs only plusDay, printing local midnight five
     * days ahead.
     */
    public static void main(String args[]) throws Exception{
        SkuAuditCallBackServiceImpl  skuservice=new SkuAuditCallBackServiceImpl();
        Date d=skuservice.plusDay(5);
        System.out.println(d);
        

    }

    public void setSkuMapper(SkuMapper skuMapper) {
        this.skuMapper = skuMapper;
    }

    public void setSkuOnShelveLogMapper(SkuOnShelveLogMapper skuOnShelveLogMapper) {
        this.skuOnShelveLogMapper = skuOnShelveLogMapper;
    }

    public void setSkuOffShelveLogMapper(SkuOffShelveLogMapper skuOffShelveLogMapper) {
        this.skuOffShelveLogMapper = skuOffShelveLogMapper;
    }

    public void setSkuRecoveOnShelveLogMapper(SkuRecoveOnShelveLogMapper skuRecoveOnShelveLogMapper) {
        this.skuRecoveOnShelveLogMapper = skuRecoveOnShelveLogMapper;
    }

    public void setSelectUserInfoByUserIdBusiService(SelectUserInfoByUserIdBusiService selectUserInfoByUserIdBusiService) {
        this.selectUserInfoByUserIdBusiService = selectUserInfoByUserIdBusiService;
    }

    public void setSkuApproveLogMapper(SkuApproveLogMapper skuApproveLogMapper) {
        this.skuApproveLogMapper = skuApproveLogMapper;
    }

    public void setSkuApproveDetailLogMapper(SkuApproveDetailLogMapper skuApproveDetailLogMapper) {
        this.skuApproveDetailLogMapper = skuApproveDetailLogMapper;
    }

    public void setSkuPriceMapper(SkuPriceMapper skuPriceMapper) {
        this.skuPriceMapper = skuPriceMapper;
    }

    public void setCommodityGuideCatalogMapper(CommodityGuideCatalogMapper commodityGuideCatalogMapper) {
        this.commodityGuideCatalogMapper = commodityGuideCatalogMapper;
    }
}
