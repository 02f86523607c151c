/*
 * Request for a lawyer fee query by city, case type and disputed amount; the constructor sets the
 * action code, so callers fill in only these three fields.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

/**
 * 律师收费查询请求:B013
 */
public class B013Request extends BaseRequest
{
    private String city;// 城市
    private String type;// 案件类型
    /**
     * A double, so an amount the user never enters goes out as 0.0 and not as a missing value.
     */
    private double money;// 争议金额

    public B013Request()
    {
        super();
        // Set through super, so every new instance is tagged with B013 before its fields are
        // filled.
        super.setActionCode("B013");
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public double getMoney()
    {
        return money;
    }

    public void setMoney(double money)
    {
        this.money = money;
    }
}
