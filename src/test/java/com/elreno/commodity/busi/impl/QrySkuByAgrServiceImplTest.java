/*
 * Tests the SKU-by-agreement lookup against the database of applicationContext.xml. Before each
 * test, setUp resets three tables to two priced SKUs of supplier 100 with only agreement 50
 * present, so SKU 2's agreement 51 is absent. The cases cover a logged-in call with one unknown
 * id, an anonymous call, a call where no id is found and a call without a supplier id.
 */
package com.elreno.commodity.busi.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elreno.commodity.busi.QrySkuByAgrService;
import com.elreno.commodity.busi.bo.QrySkuByAgrReqBO;
import com.elreno.commodity.busi.bo.QrySkuByAgrRspBO;
import com.elreno.commodity.busi.vo.QrySkuAgrRspVO;
import com.quanovio.plugin.base.exception.BusinessException;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class QrySkuByAgrServiceImplTest {

	@Autowired
	private QrySkuByAgrService qrySkuByAgrService;
	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Before
	public void setUp() {
		jdbcTemplate.update("DELETE FROM sku");
		jdbcTemplate.update("DELETE FROM sku_price");
		jdbcTemplate.update("DELETE FROM supplier_agreement");
		jdbcTemplate.update("INSERT INTO sku (sku_id, supplier_id, sku_name, supplier_name, agreement_id) VALUES"
				+ " (1, 100, '打印纸', '办公供应商', 50), (2, 100, '签字笔', '办公供应商', 51)");
		jdbcTemplate.update("INSERT INTO sku_price (sku_id, supplier_id, agreement_price, member_price, sale_price) VALUES"
				+ " (1, 100, 800, 900, 1000), (2, 100, 80, 90, 100)");
		// Only agreement 50 exists; its agr_location of 3.00 appears as skuLocation 3.
		jdbcTemplate.update("INSERT INTO supplier_agreement (agreement_id, supplier_id, agreement_name, agr_location) VALUES"
				+ " (50, 100, '办公协议', 3.00)");
	}

	private static QrySkuByAgrReqBO req(Long supplierId, Long userId, Long... skuIds) {
		QrySkuByAgrReqBO reqBO = new QrySkuByAgrReqBO();
		reqBO.setSupplierId(supplierId);
		reqBO.setUserId(userId);
		// Wrapped in an ArrayList, which gives a resizable list instead of the fixed-size view
		// returned by Arrays.asList.
		reqBO.setSkuIds(new ArrayList<>(Arrays.asList(skuIds)));
		return reqBO;
	}

	@Test
	public void answersTheSkusWithAgreementAndPricesOnlyWhenLoggedIn() {
		// User 7 asks for SKUs 1, 2 and 9; SKU 9 does not exist, so the call still succeeds and
		// names it in resultMsg.
		QrySkuByAgrRspBO rsp = qrySkuByAgrService.qrySkuByAgr(req(100L, 7L, 1L, 2L, 9L));

		assertEquals("0000", rsp.getRespCode());
		assertTrue(rsp.getIsLogin());
		assertEquals("办公供应商", rsp.getSupplierName());
		assertEquals("商品[9]不存在", rsp.getResultMsg());
		// Only the two SKUs that were found are returned, in sku_id order.
		assertEquals(2, rsp.getSkuAgrs().size());
		QrySkuAgrRspVO withAgreement = rsp.getSkuAgrs().get(0);
		assertEquals("打印纸", withAgreement.getSkuName());
		assertEquals(Long.valueOf(800), withAgreement.getAgreementPrice());
		assertEquals(Long.valueOf(900), withAgreement.getMemberPrice());
		assertEquals(Long.valueOf(1000), withAgreement.getSalePrice());
		assertEquals("办公协议", withAgreement.getAgreementName());
		// The agreement fields reach SKU 1 because its agreement 50 has a row.
		assertEquals(Integer.valueOf(3), withAgreement.getSkuLocation());
		// 协议不存在的商品只带自身字段
		QrySkuAgrRspVO withoutAgreement = rsp.getSkuAgrs().get(1);
		assertEquals("签字笔", withoutAgreement.getSkuName());
		assertEquals(Long.valueOf(80), withoutAgreement.getAgreementPrice());
		// Agreement 51 has no row, so the agreement name stays null while the sku_price values are
		// still present.
		assertNull(withoutAgreement.getAgreementName());

		// A null userId counts as not logged in.
		rsp = qrySkuByAgrService.qrySkuByAgr(req(100L, null, 1L, 2L));

		assertFalse(rsp.getIsLogin());
		// When every id is found, no message is set.
		assertNull(rsp.getResultMsg());
		assertEquals(2, rsp.getSkuAgrs().size());
		for (QrySkuAgrRspVO sku : rsp.getSkuAgrs()) {
			// Anonymous callers get the SKUs without any of the three prices.
			assertNull(sku.getAgreementPrice());
			assertNull(sku.getMemberPrice());
			assertNull(sku.getSalePrice());
		}
	}

	@Test
	public void answersSkuNotExistWhenNoneIsFound() {
		// When neither id 8 nor id 9 exists, the lookup reports RSP_CODE_SKU_NOT_EXIST as a
		// response code instead of throwing.
		assertEquals("RSP_CODE_SKU_NOT_EXIST", qrySkuByAgrService.qrySkuByAgr(req(100L, 7L, 8L, 9L)).getRespCode());
	}

	@Test
	public void rejectsARequestWithoutSupplierId() {
		try {
			// A null supplierId is thrown as a business error, not returned as a code.
			qrySkuByAgrService.qrySkuByAgr(req(null, 7L, 1L));
			fail();
		} catch (BusinessException e) {
			assertEquals("RSP_CODE_PARA_NOT_NULL", e.getMsgCode());
		}
	}
}
