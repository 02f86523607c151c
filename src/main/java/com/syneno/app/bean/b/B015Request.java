/*
 * Request for action B015 carrying a level, an amount in yuan and a city.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B015Request extends BaseRequest
{

    private String level;//等级
    private double money;//诉讼标的金额，单位：元
    private String city;//城市，为空则表示全国
    
    public B015Request()
    {
        super();
        super.setActionCode("B015");
    }

    /**
     * city is null until set; the note on the field gives the empty value a nationwide meaning.
     */
    public String getCity()
    {
        return city;
    }

    public String getLevel()
    {
        return level;
    }

    public double getMoney()
    {
        return money;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setLevel(String level)
    {
        this.level = level;
    }

    /**
     * money is a double and 0.0 until set.
     */
    public void setMoney(double money)
    {
        this.money = money;
    }

    
}
