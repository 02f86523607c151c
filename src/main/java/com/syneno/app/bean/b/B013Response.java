/*
 * Response to the fee query: a single string holding the fee standard, which stays null when the
 * reply carries none.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;

/**
 * 律师收费查询返回:B013
 */
public class B013Response extends BaseResponse
{
    private String value;// 收费标准

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
