package com.quanovio.plugin.base.bo;

import lombok.Data;

/**
 * Stand-in for the base library's response BO: response code and description.
 */
@Data
public class RspBusiBaseBO {

    private String respCode;
    private String respDesc;
}
