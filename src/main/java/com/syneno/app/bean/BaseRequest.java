/*
 * Holds the fields every request subclass shares: an action code naming the request, a login
 * token, a check code and a request time. Subclasses set their own action code in their
 * constructors and add their own fields.
 */
package com.syneno.app.bean;

/**
 * 请求报文的基报文，其他请求的报文继承此基报文
 * 
 */
public class BaseRequest
{
    /**
     * 请求编码，请求的唯一标识码
     */
    private String actionCode = "";
    
    /**
     * 登录token
     */
    private String token = "";
    
    /**
     * 校验码
     */
    private String encryptCode = "";
    
    /**
     * 请求时间（毫秒）
     */
    private long time;

    /**
     * actionCode, token and encryptCode start as empty strings, so on a new request these getters
     * return "" rather than null.
     */
    public String getActionCode()
    {
        return actionCode;
    }

    public String getEncryptCode()
    {
        return encryptCode;
    }

    /**
     * time has no initializer, so it reads 0 until setTime is called.
     */
    public long getTime()
    {
        return time;
    }

    public String getToken()
    {
        return token;
    }

    public void setActionCode(String actionCode)
    {
        this.actionCode = actionCode;
    }

    public void setEncryptCode(String encryptCode)
    {
        this.encryptCode = encryptCode;
    }

    public void setTime(long time)
    {
        this.time = time;
    }

    public void setToken(String token)
    {
        this.token = token;
    }
    
    
    
}
