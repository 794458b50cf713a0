/*
 * Tests the approval callback end to end against the database of applicationContext.xml. setUp
 * empties nine tables and seeds user 7, catalog 20, and SKUs 1 and 2 of supplier 100 at status 2
 * with their prices. It also adds an on-shelf log for process P1 covering both SKUs and an
 * off-shelf log for P2 covering SKU 1 only. Each case makes one callback and checks the SKU
 * statuses, the approval and detail logs, and the process log columns.
 */
package com.quanovio.commodity.busi.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.quanovio.commodity.busi.SkuAuditCallBackService;
import com.quanovio.plugin.base.exception.BusinessException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class SkuAuditCallBackServiceImplTest {

    @Autowired
    private SkuAuditCallBackService skuAuditCallBackService;
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Before
    public void setUp() {
        // Emptying these tables keeps queryForMap on sku_approve_log valid, since that call
        // requires exactly one row.
        for (String table : new String[] {"sku", "sku_price", "commodity_guide_catalog", "sku_on_shelve_log", "sku_off_shelve_log",
                "sku_recove_on_shelve_log", "sku_approve_log", "sku_approve_detail_log", "user_info"}) {
            jdbcTemplate.update("DELETE FROM " + table);
        }
        jdbcTemplate.update("INSERT INTO user_info VALUES (7, '张审批')");
        jdbcTemplate.update("INSERT INTO commodity_guide_catalog (catalog_id, catalog_name) VALUES (20, '办公用品')");
        jdbcTemplate.update("INSERT INTO sku (sku_id, supplier_id, sku_name, supplier_name, brand_name, commodity_type_id, sku_status) VALUES"
                + " (1, 100, '打印纸', '办公供应商', '晨光', 20, 2), (2, 100, '签字笔', '办公供应商', '晨光', 20, 2)");
        // These prices give discount rates of 800/1000 = 0.8 for SKU 1 and 450/500 = 0.9 for SKU
        // 2.
        jdbcTemplate.update("INSERT INTO sku_price (sku_id, supplier_id, agreement_price, market_price) VALUES (1, 100, 800, 1000), (2, 100, 450, 500)");
        jdbcTemplate.update("INSERT INTO sku_on_shelve_log (sku_id, supplier_id, proc_inst_id) VALUES (1, 100, 'P1'), (2, 100, 'P1')");
        jdbcTemplate.update("INSERT INTO sku_off_shelve_log (sku_id, supplier_id, proc_inst_id) VALUES (1, 100, 'P2')");
    }

    private List<Integer> skuStatuses() {
        // Statuses come back in sku_id order, so list positions map to SKUs 1 and 2.
        return jdbcTemplate.queryForList("SELECT sku_status FROM sku ORDER BY sku_id", Integer.class);
    }

    private void assertBusinessError(String msgCode, Integer approveType, String procInstlId) {
        try {
            // Uses approval result 1, supplier 100, user 7 and no comments, so only the approval
            // type and the process id vary.
            skuAuditCallBackService.skuAuditCallBack(approveType, procInstlId, 1, 100L, 7L, null, null);
            fail();
        } catch (BusinessException e) {
            assertEquals(msgCode, e.getMsgCode());
        }
    }

    @Test
    public void onShelfApprovedShelvesTheSkusAndWritesTheLogs() {
        // Type 0 with result 1 approves the on-shelf request of P1.
        skuAuditCallBackService.skuAuditCallBack(0, "P1", 1, 100L, 7L, null, "建议");

        // Both SKUs move from 2 to 3, SKU_STATUS_SHELVED in Constant.
        assertEquals(List.of(3, 3), skuStatuses());
        assertEquals(List.of(7L, 7L), jdbcTemplate.queryForList("SELECT update_login_id FROM sku", Long.class));
        Map<String, Object> approveLog = jdbcTemplate.queryForMap("SELECT * FROM sku_approve_log");
        // The approver's name is taken from the user_info row of user 7.
        assertEquals("张审批", approveLog.get("approver"));
        assertEquals(2, approveLog.get("sku_number"));
        // approve_type is 0 after an approval; the rejection case expects 1.
        assertEquals(0, approveLog.get("approve_type"));
        assertEquals("建议", approveLog.get("suggest_content"));
        List<Map<String, Object>> details = jdbcTemplate.queryForList("SELECT * FROM sku_approve_detail_log ORDER BY sku_id");
        assertEquals(2, details.size());
        // Each detail row carries the generated key of the approval log row.
        assertEquals(approveLog.get("approve_id"), details.get(0).get("approve_id"));
        // sku_catalog holds the name of catalog 20, the SKUs' commodity_type_id.
        assertEquals("办公用品", details.get(0).get("sku_catalog"));
        assertEquals(0.8f, (Float) details.get(0).get("discount_rate"), 1e-6);
        assertEquals(0.9f, (Float) details.get(1).get("discount_rate"), 1e-6);
        assertEquals(List.of(2, 2), jdbcTemplate.queryForList("SELECT approve_status FROM sku_on_shelve_log", Integer.class));
        assertEquals(List.of("张审批", "张审批"), jdbcTemplate.queryForList("SELECT approver FROM sku_on_shelve_log", String.class));
    }

    @Test
    public void onShelfRejectedSendsTheSkusBack() {
        // Result 0 rejects, and the reject text is stored in the approval log.
        skuAuditCallBackService.skuAuditCallBack(0, "P1", 0, 100L, 7L, "价格过高", null);

        // Rejected SKUs move to 4, SKU_STATUS_BACKED in Constant.
        assertEquals(List.of(4, 4), skuStatuses());
        Map<String, Object> approveLog = jdbcTemplate.queryForMap("SELECT * FROM sku_approve_log");
        assertEquals(1, approveLog.get("approve_type"));
        assertEquals("价格过高", approveLog.get("reject_content"));
        assertEquals(List.of(1, 1), jdbcTemplate.queryForList("SELECT approve_status FROM sku_on_shelve_log", Integer.class));
    }

    @Test
    public void offShelfApprovedTakesTheSkuDown() {
        // Type 1 reads sku_off_shelve_log, where P2 lists only SKU 1.
        skuAuditCallBackService.skuAuditCallBack(1, "P2", 1, 100L, 7L, null, null);

        // SKU 1 becomes 5, SKU_STATUS_SUPPLIER_RACK, while SKU 2, which is not part of P2, keeps
        // status 2.
        assertEquals(List.of(5, 2), skuStatuses());
        assertEquals(Integer.valueOf(2), jdbcTemplate.queryForObject("SELECT approve_status FROM sku_off_shelve_log", Integer.class));
    }

    @Test
    public void groupApprovalRejectedWritesElevenAndTheAuditStatus() {
        // Type 4 also reads the on-shelf log of P1, because only types 1 and 2 select other
        // tables.
        skuAuditCallBackService.skuAuditCallBack(4, "P1", 0, 100L, 7L, null, null);

        // A rejected type 4 sets status 11 rather than the 4 of a type 0 rejection, and it writes
        // audit_status.
        assertEquals(List.of(11, 11), skuStatuses());
        assertEquals(List.of(1, 1), jdbcTemplate.queryForList("SELECT audit_status FROM sku_on_shelve_log", Integer.class));
    }

    @Test
    public void rejectsMissingLogRowsAndMissingParameters() {
        // P9 has no log rows, which is reported as a service error.
        assertBusinessError("RSP_CODE_BUSI_SERVICE_ERROR", 0, "P9");
        // An empty process id counts as a missing parameter.
        assertBusinessError("RSP_CODE_PARA_NOT_NULL", 0, "");
    }

    @Test
    public void mainPrintsTheDateFiveDaysFromToday() throws Exception {
        PrintStream out = System.out;
        // System.out is swapped for a buffer, and the finally block restores it so that later
        // output is printed normally.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            SkuAuditCallBackServiceImpl.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Midnight five days from today in the default zone, compared through Date.toString; if
        // midnight passes between main and this line, the two dates differ.
        Date expected = Date.from(LocalDate.now().plusDays(5).atStartOfDay(ZoneId.systemDefault()).toInstant());
        assertEquals(expected.toString(), printed.toString().trim());
    }
}
