/*
 * Request for action B010 that submits one feedback entry: contact, content, the type and source
 * codes, and device and app details. Its fields match the submitted part of FeedBackBean, without
 * the ID, date and reply fields.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B010Request extends BaseRequest
{

    private String contact; //	联系方式
    private String content; //	反馈内容
    private int feedBackType; //	反馈类型（1、单身狗 2、意见建议 3、程序报错）
    private int feedBackFrom; //反馈来源，1：IPHONE；2：ANDROID
    private String deviceId;//设备ID
    private String deviceVersion; // 设备版本
    private String deviceBrand; //	设备参数，品牌
    private String appVersion; //应用版本
    
    
    /**
     * Relies on the implicit super() call and gives the fields no defaults. The strings therefore
     * stay null, and both int codes stay 0, outside their listed ranges, until set.
     */
    public B010Request()
    {
        setActionCode("B010");
    }

    public String getAppVersion()
    {
        return appVersion;
    }
    public String getContact()
    {
        return contact;
    }
    public String getContent()
    {
        return content;
    }
    public String getDeviceBrand()
    {
        return deviceBrand;
    }
    public String getDeviceId()
    {
        return deviceId;
    }
    public String getDeviceVersion()
    {
        return deviceVersion;
    }
    public int getFeedBackFrom()
    {
        return feedBackFrom;
    }
    public int getFeedBackType()
    {
        return feedBackType;
    }
    public void setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
    }
    public void setContact(String contact)
    {
        this.contact = contact;
    }
    public void setContent(String content)
    {
        this.content = content;
    }
    public void setDeviceBrand(String deviceBrand)
    {
        this.deviceBrand = deviceBrand;
    }
    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }
    public void setDeviceVersion(String deviceVersion)
    {
        this.deviceVersion = deviceVersion;
    }
    /**
     * Expects 1 or 2 as listed on the field; any other value is stored without a check.
     */
    public void setFeedBackFrom(int feedBackFrom)
    {
        this.feedBackFrom = feedBackFrom;
    }
    public void setFeedBackType(int feedBackType)
    {
        this.feedBackType = feedBackType;
    }
    
    
}
