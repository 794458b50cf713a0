/*
 * Answers a request for the child catalogs under an upper catalog for one channel. A configured
 * switch picks the source: a shared in-memory map or the catalog mapper. With the switch on,
 * nothing here fills the map, so it holds only what callers have passed to setMap. With it off,
 * each call queries the mapper and wraps the rows in one page object. A failure in either branch
 * surfaces as a BusinessException with code RSP_CODE_BUSI_SERVICE_ERROR.
 */
package com.elreno.commodity.busi.impl;

import com.elreno.commodity.busi.QryOthLevelCommodityCatalogService;
import com.elreno.commodity.busi.bo.CatalogInfo;
import com.elreno.commodity.busi.bo.catalog.BusiQryCommodityCatalogReqBO;
import com.elreno.commodity.busi.bo.catalog.BusiQryCommodityCatalogRspBO;
import com.elreno.commodity.busi.bo.catalog.QryOthLevelCommodityCatalogRspBO;
import com.elreno.commodity.dao.CommodityGuideCatalogMapper;
import com.quanovio.plugin.base.bo.RspPageBO;
import com.quanovio.plugin.base.exception.BusinessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

public class QryOthLevelCommodityCatalogServiceImpl implements QryOthLevelCommodityCatalogService {
	
	private static final Logger logger = LoggerFactory.getLogger(QryOthLevelCommodityCatalogServiceImpl.class);
	
	/**
	 * Sampled once when the instance is built, so changing the log level later does not switch the
	 * input logging on or off for this instance.
	 */
	private final boolean isDebugEnabled = logger.isDebugEnabled();
	
	@Autowired
	private CommodityGuideCatalogMapper commodityGuideCatalogMapper;
	/**
	 * Defaults to 1 when the property is absent, and 1 selects the map; any other value takes the
	 * database path.
	 */
	@Value("${catalog.cache.enabled:1}")
	private int cacheEnabled;
	
	/**
	 * Static, so one map is shared by every instance. Keys are "channelId_upperCatalogId": channel
	 * 3 with upper catalog 10 gives "3_10".
	 */
	private static Map<String, RspPageBO<QryOthLevelCommodityCatalogRspBO>> map = new HashMap<>();
	
	@Override
	public RspPageBO<QryOthLevelCommodityCatalogRspBO> qryOthLevelBusiCommodityCatalog(
			BusiQryCommodityCatalogReqBO busiQryCommodityCatalogReqBO) {
		
		if (isDebugEnabled) {
            logger.debug(" 类目查询业务服务入参：" +
            		busiQryCommodityCatalogReqBO.toString());
        }
		
		RspPageBO<QryOthLevelCommodityCatalogRspBO> rsp = new RspPageBO<>();
		if(cacheEnabled == 1){
			try {
				// A missing key yields null, and that null becomes the response as is. A null
				// channel or upper catalog id throws here and is reported as a service error.
				RspPageBO<QryOthLevelCommodityCatalogRspBO>  value= map.get(busiQryCommodityCatalogReqBO.getChannelId().toString() + "_" + busiQryCommodityCatalogReqBO.getUpperCatalogId().toString());
				logger.info("类目查询业务服务出参：{}",value);
				rsp = value;
			}catch (Exception e){
				logger.error(" 类目查询业务服务出错"+e);
				throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR"," 类目查询业务服务出错");
			}
		}else {
			try {
				RspPageBO<QryOthLevelCommodityCatalogRspBO>  value= new RspPageBO<>();
				//这里涉及类目业务需要传入渠道id
				List<CatalogInfo> catalogInfos =commodityGuideCatalogMapper.selectByUpperCatalogIdAndChannelId(busiQryCommodityCatalogReqBO.getUpperCatalogId(),busiQryCommodityCatalogReqBO.getChannelId());
				List<BusiQryCommodityCatalogRspBO> commodityCatalogRspBOS = new ArrayList<>();
				for (CatalogInfo catalogInfo:catalogInfos){
					BusiQryCommodityCatalogRspBO busiQryCommodityCatalogRspBO = new BusiQryCommodityCatalogRspBO();
					BeanUtils.copyProperties(catalogInfo,busiQryCommodityCatalogRspBO);
					commodityCatalogRspBOS.add(busiQryCommodityCatalogRspBO);
				}
				List<QryOthLevelCommodityCatalogRspBO> qryOthLevelCommodityCatalogRspBOS = new ArrayList<>();
				// All children go into the rows of a single wrapper, so the page holds exactly one
				// row, even when the mapper returns no catalogs.
				QryOthLevelCommodityCatalogRspBO qryOthLevelCommodityCatalogRspBO = new QryOthLevelCommodityCatalogRspBO();
				qryOthLevelCommodityCatalogRspBO.setRows(commodityCatalogRspBOS);
				qryOthLevelCommodityCatalogRspBOS.add(qryOthLevelCommodityCatalogRspBO);
				value.setRows(qryOthLevelCommodityCatalogRspBOS);
				logger.info("类目查询业务服务出参：{}",value);
				rsp = value;
			}catch (Exception e){
				logger.error(" 类目查询业务服务出错"+e);
				throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR"," 类目查询业务服务出错");
			}
		}
		return rsp;
	}
	public Map<String, RspPageBO<QryOthLevelCommodityCatalogRspBO>> getMap(){
		return map;
	}
	/**
	 * Replaces the static map, so the new contents apply to every instance at once.
	 */
	public void setMap(Map<String, RspPageBO<QryOthLevelCommodityCatalogRspBO>> map){
		QryOthLevelCommodityCatalogServiceImpl.map =map;
	}
}
