/*
 * Carries the result of a verification call: the developer account ID, a result code with its
 * description, and the matching uniqueId. Every field starts null and is filled only through the
 * setters.
 */
package com.syneno.app.bean;

/**
 * 连接容联的返回结果
 *
 */
public class CCICResponseBean
{
    private String clid;//开发者账号的ID，与用户请求中的UID对应
    private String description;//校验结果的错误描述
    private String result;//校验结果，00：表示正确；01：校验出错；02：子帐号不存在；03：鉴权信息有误
    private String uniqueId;//返回对应uniqueId
    
    public String getClid()
    {
        return clid;
    }
    public String getDescription()
    {
        return description;
    }
    /**
     * Returns the two-character code exactly as stored; nothing here maps it to the description.
     */
    public String getResult()
    {
        return result;
    }
    public String getUniqueId()
    {
        return uniqueId;
    }
    public void setClid(String clid)
    {
        this.clid = clid;
    }
    public void setDescription(String description)
    {
        this.description = description;
    }
    public void setResult(String result)
    {
        this.result = result;
    }
    public void setUniqueId(String uniqueId)
    {
        this.uniqueId = uniqueId;
    }
    
    
    
}
