/*
 * Holds one payment entry, a date string, an amount and the user's remark, and can be serialized.
 */
package com.syneno.app.bean;

import java.io.Serializable;

public class PayRecordBean implements Serializable
{
    /**
     * A fixed serialVersionUID lets serialized records still load after compatible field changes.
     */
    private static final long serialVersionUID = -8916264397053691111L;
    
    private String createDate;
    private double money;// 金额
    private String remark;// 用户说明
    public String getCreateDate()
    {
        return createDate;
    }
    /**
     * money is a double and 0.0 until set, so summing several values can pick up binary rounding.
     */
    public double getMoney()
    {
        return money;
    }
    public String getRemark()
    {
        return remark;
    }
    public void setCreateDate(String createDate)
    {
        this.createDate = createDate;
    }
    public void setMoney(double money)
    {
        this.money = money;
    }
    public void setRemark(String remark)
    {
        this.remark = remark;
    }
    
    
}
