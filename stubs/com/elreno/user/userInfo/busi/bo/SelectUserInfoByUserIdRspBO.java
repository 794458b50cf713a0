package com.elreno.user.userInfo.busi.bo;

import lombok.Data;

/**
 * Stand-in for the user centre's answer: the user's name.
 */
@Data
public class SelectUserInfoByUserIdRspBO {

    private String name;
}
