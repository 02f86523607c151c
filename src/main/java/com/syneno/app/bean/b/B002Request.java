/*
 * Request for action B002, carrying a mobile number, password, verification code and device type.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B002Request extends BaseRequest
{
    private String mobile;// 手机号
    private String password;// 密码
    private String code;// 验证码
    private String deviceType;// 设备类型，app:客户端，web：web端，lawyer律师端
    
    /**
     * Sets the action code on the base request first so the message identifies itself. It then
     * replaces each field's null default with "", so an unset field reads as an empty string.
     */
    public B002Request()
    {
        super();
        super.setActionCode("B002");
        this.mobile = "";
        this.password = "";
        this.code = "";
        this.deviceType = "";
    }

    public String getCode()
    {
        return code;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public String getMobile()
    {
        return mobile;
    }

    public String getPassword()
    {
        return password;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    /**
     * deviceType takes strings like those listed on its field, such as "app"; nothing here checks
     * the value.
     */
    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }




    
}
