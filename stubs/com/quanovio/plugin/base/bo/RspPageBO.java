package com.quanovio.plugin.base.bo;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for the base library's page BO: the rows of one page.
 */
@Data
public class RspPageBO<T> {

    private List<T> rows;
}
