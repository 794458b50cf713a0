/*
 * Looks up SKUs of one supplier by ID, adds agreement data to each, and reports which requested
 * IDs were not found. qrySkuByAgr checks the request, calls qrySku for the SKU rows and qryAgr for
 * each row, then builds the response. It blanks prices when no user ID is given. Both private
 * lookups wrap their failures in a plain Exception, which the public method turns into a
 * BusinessException with the generic service error code. Business exceptions keep their own code.
 */
package com.elreno.commodity.busi.impl;

import com.elreno.commodity.busi.QrySkuByAgrService;
import com.elreno.commodity.busi.bo.QrySkuByAgrReqBO;
import com.elreno.commodity.busi.bo.QrySkuByAgrRspBO;
import com.elreno.commodity.busi.vo.QrySkuAgrAddPriceRspVO;
import com.elreno.commodity.busi.vo.QrySkuAgrRspVO;
import com.elreno.commodity.dao.SkuMapper;
import com.elreno.commodity.dao.SupplierAgreementMapper;
import com.quanovio.plugin.base.exception.BusinessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class QrySkuByAgrServiceImpl implements QrySkuByAgrService {

	private static final Logger logger = LoggerFactory.getLogger(QrySkuByAgrServiceImpl.class);
	
	private final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Set through setters rather than injection annotations, so both mappers must be wired before
	 * qrySkuByAgr is called.
	 */
	private SkuMapper skuMapper;
	private SupplierAgreementMapper supplierAgreementMapper;
	
	public void setSkuMapper(SkuMapper skuMapper) {
		this.skuMapper = skuMapper;
	}

	public void setSupplierAgreementMapper(SupplierAgreementMapper supplierAgreementMapper) {
		this.supplierAgreementMapper = supplierAgreementMapper;
	}

	/**
	 * 根据协议查询商品
	 */
	@Override
	public QrySkuByAgrRspBO qrySkuByAgr(QrySkuByAgrReqBO qrySkuByAgrReqBO) {
		
		if (isDebugEnabled) {
            logger.debug("根据协议查询商品业务服务入参：" + qrySkuByAgrReqBO.toString());
        }
		if(null == qrySkuByAgrReqBO.getSupplierId()){
			throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "根据协议查询商品业务服务铺货商ID[supplierId]不能为空");
		}
		if(qrySkuByAgrReqBO.getSkuIds().isEmpty()){
			throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "根据协议查询商品业务服务SKUID集合[skuIds]不能为空");
		}
		try {
			List<QrySkuAgrRspVO> skuAgrs = qrySku(qrySkuByAgrReqBO);
			List<QrySkuAgrRspVO> newSkuAgrs = new ArrayList<>();
			if(!skuAgrs.isEmpty()){
				// Not a new list: IDs are removed from the list the request returns, so after the
				// loop it holds only the IDs with no SKU row. For example, a request for [1, 2, 3]
				// that returns rows for 1 and 3 leaves [2].
				List<Long> allSkuIds = qrySkuByAgrReqBO.getSkuIds();
				for (QrySkuAgrRspVO qrySkuAgrRspVO : skuAgrs) {
					if(allSkuIds.contains(qrySkuAgrRspVO.getSkuId())){
						allSkuIds.remove(qrySkuAgrRspVO.getSkuId());
					}
					// qryAgr fills the same object in place and returns it.
					qrySkuAgrRspVO = qryAgr(qrySkuAgrRspVO);
					newSkuAgrs.add(qrySkuAgrRspVO);
				}
				QrySkuByAgrRspBO qrySkuByAgrRspBO = new QrySkuByAgrRspBO();
				qrySkuByAgrRspBO.setSupplierId(qrySkuByAgrReqBO.getSupplierId());
				if(!newSkuAgrs.isEmpty()){
					// The supplier name comes from the first row only.
					qrySkuByAgrRspBO.setSupplierName(newSkuAgrs.get(0).getSupplierName());
				}
				if(null != qrySkuByAgrReqBO.getUserId()){
					qrySkuByAgrRspBO.setIsLogin(true);
					qrySkuByAgrRspBO.setSkuAgrs(newSkuAgrs);
				}else{
					//未登录时不返回价格
					qrySkuByAgrRspBO.setIsLogin(false);
					List<QrySkuAgrRspVO> newTSkuAgrs = new ArrayList<>();
					for(QrySkuAgrRspVO qrySkuAgrRspVO : newSkuAgrs){
						// Prices are cleared on the same objects built above, so no priced copy
						// remains in the response.
						qrySkuAgrRspVO.setAgreementPrice(null);
						qrySkuAgrRspVO.setMemberPrice(null);
						qrySkuAgrRspVO.setSalePrice(null);
						newTSkuAgrs.add(qrySkuAgrRspVO);
						qrySkuByAgrRspBO.setSkuAgrs(newTSkuAgrs);
					}
				}
				// With the example above the message is "商品[2]不存在"; when every requested ID was
				// found it is null.
				qrySkuByAgrRspBO.setResultMsg(noExistSkuId(allSkuIds));
				qrySkuByAgrRspBO.setRespCode("0000");
				qrySkuByAgrRspBO.setRespDesc("成功");
				return qrySkuByAgrRspBO;
			}else{
				// A supplier with none of the requested SKUs gets a normal response with its own
				// code, not an exception.
				QrySkuByAgrRspBO qrySkuByAgrRspBO = new QrySkuByAgrRspBO();
				qrySkuByAgrRspBO.setRespCode("RSP_CODE_SKU_NOT_EXIST");
				qrySkuByAgrRspBO.setRespDesc("商品在库中不存在");
				return qrySkuByAgrRspBO;
			}
		} catch (Exception e) {
			logger.error("根据协议查询商品业务服务失败：" + e);
			String resultCode = "";
			if(e instanceof BusinessException){
				// An empty message code falls back to the generic service error code, while the
				// original message is kept.
				if(StringUtils.isEmpty(((BusinessException) e).getMsgCode())){
					resultCode = "RSP_CODE_BUSI_SERVICE_ERROR";
				}else{
					resultCode = ((BusinessException) e).getMsgCode();
				}
				throw new BusinessException(resultCode, e.getMessage());
			}else{
				throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "根据协议查询商品业务服务失败");
			}
		}
	}
	
	/**
	 * 查询商品信息
	 */
	private List<QrySkuAgrRspVO> qrySku(QrySkuByAgrReqBO qrySkuByAgrReqBO) throws Exception {
		try {
			// The mapper receives the supplier ID and the full skuIds list under these two keys.
			HashMap<String, Object>  paramMap = new HashMap<>();
			paramMap.put("supplierId", qrySkuByAgrReqBO.getSupplierId());
			paramMap.put("skuIds", qrySkuByAgrReqBO.getSkuIds());
			return skuMapper.selectSkuInfoBySupAgrSkuIds(paramMap);
		} catch (Exception e) {
			logger.error("根据协议查询商品详情、价格、规格失败：" + e);
			throw new Exception("根据协议查询商品详情、价格、规格失败" + e);
		}
	}
	
	/**
	 * 在库中不存在的SKU
	 */
	private  String noExistSkuId(List<Long> skuIds){
		// Builds a bracketed, comma-separated list with no trailing comma: [4, 7] becomes
		// "商品[4,7]不存在".
		StringBuffer sb = new StringBuffer();
		if(!skuIds.isEmpty()){
			sb.append("[");
			for(int i=0; i<skuIds.size(); i++){
				if(i == skuIds.size() - 1){
					sb.append(skuIds.get(i));
				}else{
					sb.append(skuIds.get(i)).append(",");
				}
			}
			sb.append("]");
			return "商品"+ sb.toString() + "不存在";
		}
		return null;
	}
	
	/**
	 * 查询协议信息
	 */
	private QrySkuAgrRspVO qryAgr(QrySkuAgrRspVO qrySkuAgrRspVO) throws Exception {
		try {
			// Looked up by the row's agreement ID and supplier ID; with no match the row comes
			// back unchanged.
			QrySkuAgrAddPriceRspVO qrySkuAgrAddPriceRspVO = supplierAgreementMapper.qryAgrAndAddPriceById(qrySkuAgrRspVO.getAgreementId(), qrySkuAgrRspVO.getSupplierId());
			if(null != qrySkuAgrAddPriceRspVO){
				qrySkuAgrRspVO.setAgr(qrySkuAgrAddPriceRspVO.getAgr());
				qrySkuAgrRspVO.setAgreementId(qrySkuAgrAddPriceRspVO.getAgreementId());
				qrySkuAgrRspVO.setAgreementName(qrySkuAgrAddPriceRspVO.getAgreementName());
				qrySkuAgrRspVO.setAgreementSrc(qrySkuAgrAddPriceRspVO.getAgreementSrc());
				qrySkuAgrRspVO.setAgreementStatus(qrySkuAgrAddPriceRspVO.getAgreementStatus());
				qrySkuAgrRspVO.setAgreementType(qrySkuAgrAddPriceRspVO.getAgreementType());
				qrySkuAgrRspVO.setEntAgreementCode(qrySkuAgrAddPriceRspVO.getEntAgreementCode());
				qrySkuAgrRspVO.setIsDispatch(qrySkuAgrAddPriceRspVO.getIsDispatch());
				qrySkuAgrRspVO.setPlaAgreementCode(qrySkuAgrAddPriceRspVO.getPlaAgreementCode());
				qrySkuAgrRspVO.setSkuAgrAddPriceProps(qrySkuAgrAddPriceRspVO.getSkuAgrAddPriceProps());
				qrySkuAgrRspVO.setTaxRate(qrySkuAgrAddPriceRspVO.getTaxRate());
				if(qrySkuAgrAddPriceRspVO.getAgrLocation() != null){
					// Converted with intValue and set only when present, so an absent location
					// leaves skuLocation as the SKU query set it.
					qrySkuAgrRspVO.setSkuLocation(qrySkuAgrAddPriceRspVO.getAgrLocation().intValue());
				}
			}
			return qrySkuAgrRspVO;
		} catch (Exception e) {
			logger.error("根据协议查询协议信息失败：" + e);
			throw new Exception("根据协议查询协议信息失败" + e);
		}
	}
}
