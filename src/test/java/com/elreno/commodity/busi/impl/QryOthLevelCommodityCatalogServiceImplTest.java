/*
 * Tests the child-catalog service against the database configured by applicationContext.xml, in
 * two ways. The first goes through the injected bean and reads rows that the test inserts. The
 * second goes through a separately built context with the catalog cache property set, where
 * answers come from a map that the test supplies. The second case builds its own context so the
 * property is in place before any bean is created.
 */
package com.elreno.commodity.busi.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.elreno.commodity.busi.QryOthLevelCommodityCatalogService;
import com.elreno.commodity.busi.bo.catalog.BusiQryCommodityCatalogReqBO;
import com.elreno.commodity.busi.bo.catalog.BusiQryCommodityCatalogRspBO;
import com.elreno.commodity.busi.bo.catalog.QryOthLevelCommodityCatalogRspBO;
import com.quanovio.plugin.base.bo.RspPageBO;
import com.quanovio.plugin.base.exception.BusinessException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.core.env.MapPropertySource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class QryOthLevelCommodityCatalogServiceImplTest {

	@Autowired
	private QryOthLevelCommodityCatalogService qryOthLevelCommodityCatalogService;
	@Autowired
	private JdbcTemplate jdbcTemplate;

	private static BusiQryCommodityCatalogReqBO req(Long channelId, Long upperCatalogId) {
		BusiQryCommodityCatalogReqBO reqBO = new BusiQryCommodityCatalogReqBO();
		reqBO.setChannelId(channelId);
		reqBO.setUpperCatalogId(upperCatalogId);
		return reqBO;
	}

	@Test
	public void answersTheChildrenOfTheParentInTheChannelFromTheDatabase() {
		// Clearing the table leaves only the three inserted rows; catalog 13 has the same parent
		// but channel 2, so it has to be filtered out.
		jdbcTemplate.update("DELETE FROM commodity_guide_catalog");
		jdbcTemplate.update("INSERT INTO commodity_guide_catalog VALUES (11, '手机', 10, 2, 1), (12, '电脑', 10, 2, 1), (13, '家电', 10, 2, 2)");

		RspPageBO<QryOthLevelCommodityCatalogRspBO> page = qryOthLevelCommodityCatalogService.qryOthLevelBusiCommodityCatalog(req(1L, 10L));

		// The page holds a single row wrapping the list, and the list holds catalogs 11 and 12 in
		// catalog_id order.
		assertEquals(1, page.getRows().size());
		List<BusiQryCommodityCatalogRspBO> rows = page.getRows().get(0).getRows();
		assertEquals(2, rows.size());
		assertEquals(Long.valueOf(11), rows.get(0).getCatalogId());
		assertEquals("手机", rows.get(0).getCatalogName());
		assertEquals(Long.valueOf(10), rows.get(0).getUpperCatalogId());
		assertEquals(Integer.valueOf(2), rows.get(0).getCatalogLevel());
		assertEquals(Long.valueOf(1), rows.get(0).getChannelId());
		assertEquals("电脑", rows.get(1).getCatalogName());
	}

	@Test
	public void withTheCacheOnAnswersWhatSetMapHolds() {
		// Built by hand instead of using the runner's shared context, so a property source can be
		// added before loading.
		GenericXmlApplicationContext context = new GenericXmlApplicationContext();
		// addFirst gives this source the highest precedence, and the value 1 switches the cache
		// on.
		context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("test", Map.of("catalog.cache.enabled", "1")));
		context.load("classpath:applicationContext.xml");
		// refresh creates the beans after the property is in place; the finally block closes the
		// context even when an assertion fails.
		context.refresh();
		try {
			QryOthLevelCommodityCatalogServiceImpl service = context.getBean(QryOthLevelCommodityCatalogServiceImpl.class);
			RspPageBO<QryOthLevelCommodityCatalogRspBO> cached = new RspPageBO<>();
			Map<String, RspPageBO<QryOthLevelCommodityCatalogRspBO>> map = new HashMap<>();
			// The key is the channel id and the parent id joined by an underscore: channel 3 and
			// parent 10 give 3_10.
			map.put("3_10", cached);
			service.setMap(map);

			// A hit returns the very instance that was stored, and the miss on 3_11 returns null.
			assertSame(cached, service.qryOthLevelBusiCommodityCatalog(req(3L, 10L)));
			assertNull(service.qryOthLevelBusiCommodityCatalog(req(3L, 11L)));
			try {
				// A null channel id is rejected with a service error even when the cache is on.
				service.qryOthLevelBusiCommodityCatalog(req(null, 10L));
				fail();
			} catch (BusinessException e) {
				assertEquals("RSP_CODE_BUSI_SERVICE_ERROR", e.getMsgCode());
			}
		} finally {
			context.close();
		}
	}
}
