package com.elreno.user.userInfo.busi.bo;

import lombok.Data;

/**
 * Stand-in for the user centre's request BO.
 */
@Data
public class SelectUserInfoByUserIdReqBO {

    private Long userId;
}
