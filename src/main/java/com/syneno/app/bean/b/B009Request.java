/*
 * Request to send a verification code; the constructor stamps the action code, so callers only
 * fill in the mobile number and the code type before the request is sent.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

/**
 * 发送验证码请求:B009
 */
public class B009Request extends BaseRequest
{
    private String mobile;// 手机号
    /**
     * The type is a bare int with no range check here; an unset type goes out as 0.
     */
    private int type;// 验证码类型

    public B009Request()
    {
        super();
        // Tagging in the constructor means every new instance carries its action code before any
        // field is set.
        super.setActionCode("B009");
    }

    public String getMobile()
    {
        return mobile;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
