package com.elreno.user.userInfo.busi;

import com.elreno.user.userInfo.busi.bo.SelectUserInfoByUserIdReqBO;
import com.elreno.user.userInfo.busi.bo.SelectUserInfoByUserIdRspBO;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Working replacement for the user centre's service: reads the user's name from this database's
 * user_info table by id; null for an unknown user.
 */
public class SelectUserInfoByUserIdBusiService {

    private JdbcTemplate jdbcTemplate;

    public SelectUserInfoByUserIdRspBO selectUserInfoByUserId(SelectUserInfoByUserIdReqBO reqBO) {
        return jdbcTemplate.query("SELECT name FROM user_info WHERE user_id = ?", rs -> {
            if (!rs.next()) {
                return null;
            }
            SelectUserInfoByUserIdRspBO rspBO = new SelectUserInfoByUserIdRspBO();
            rspBO.setName(rs.getString("name"));
            return rspBO;
        }, reqBO.getUserId());
    }

    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }
}
