/*
 * Request for action B106 carrying a password, a new mobile number and a verification code.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B106Request extends BaseRequest
{

    private String password;//密码,操作标签与此处标签共用，分别对应的标签与提示如下:1--"请输入登录密码";2-"请设置8位以上密码";3"请输入8位以上新密码";4"请设置8位以上密码"
    private String newMobile;//新手机号
    private String code;//验证码
    
    /**
     * Sets action code B106 and starts all three fields as "", so unset values read as empty
     * strings.
     */
    public B106Request()
    {
        super();
        super.setActionCode("B106");
        this.password = "";
        this.newMobile = "";
        this.code = "";
    }

    public String getCode()
    {
        return code;
    }

    public String getNewMobile()
    {
        return newMobile;
    }

    public String getPassword()
    {
        return password;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setNewMobile(String newMobile)
    {
        this.newMobile = newMobile;
    }

    /**
     * The password is stored as given; the length hints in the field's note are not checked here.
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    

}
