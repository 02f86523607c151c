/*
 * Response for the customer-service contact query. It inherits the common result fields from
 * BaseResponse and adds four contact strings with getters and setters. Any field missing from the
 * reply stays null, so a screen showing these must handle null.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;

/**
 * 客服联系方式:B004
 */
public class B004Response extends BaseResponse
{
    /**
     * All four contact fields are free text with no format check here, so a malformed mobile
     * number or email passes through unchanged.
     */
    private String name;// 姓名
    private String mobile;// 手机号
    private String weixin;// 微信
    private String email;// 电子邮件

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getMobile()
    {
        return mobile;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public String getWeixin()
    {
        return weixin;
    }

    public void setWeixin(String weixin)
    {
        this.weixin = weixin;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }
}
