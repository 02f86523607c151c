/*
 * Holds one feedback entry together with its reply. It records who sent it, from which device and
 * app version, what it says and its type, plus the reply text, reply date, replier and a new-reply
 * flag. It implements Serializable so instances can be written as objects. Nothing validates the
 * fields, so codes such as feedBackType and feedBackFrom are stored exactly as given.
 */
package com.syneno.app.bean;

import java.io.Serializable;

public class FeedBackBean implements Serializable
{

    /**
     * Keeping this value fixed lets data serialized before a compatible field change still load;
     * changing it makes older serialized data fail to read.
     */
    private static final long serialVersionUID = 1L;
    private String id; //	反馈ID
    private String contact; //联系方式
    private String content; //	反馈内容
    private int feedBackType; //	反馈类型（1、单身狗 2、意见建议 3、程序报错）
    private String deviceId;//设备ID
    private String deviceVersion; // 设备版本
    private int feedBackFrom;//反馈来源，1：IPHONE；2：ANDROID
    private String deviceBrand; //	设备参数，品牌
    private String appVersion; //应用版本
    private String feedBackDate; //反馈日期
    private String reply; //	回复
    private String replyDate; //	回复日期
    private String replyer; // 	回复人
    private int flag;//是否有新的回复，0：否；1：是
    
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
    public String getFeedBackDate()
    {
        return feedBackDate;
    }
    /**
     * Int fields default to 0, which matches none of the listed codes (1 or 2) until
     * setFeedBackFrom or setFeedBackType runs.
     */
    public int getFeedBackFrom()
    {
        return feedBackFrom;
    }
    public int getFeedBackType()
    {
        return feedBackType;
    }
    /**
     * Returns 0 when no setter ran, the same value that means no new reply.
     */
    public int getFlag()
    {
        return flag;
    }
    public String getId()
    {
        return id;
    }
    /**
     * reply, replyDate and replyer stay null until set, so a feedback without a reply returns null
     * here, not an empty string.
     */
    public String getReply()
    {
        return reply;
    }
    public String getReplyDate()
    {
        return replyDate;
    }
    public String getReplyer()
    {
        return replyer;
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
    public void setFeedBackDate(String feedBackDate)
    {
        this.feedBackDate = feedBackDate;
    }
    public void setFeedBackFrom(int feedBackFrom)
    {
        this.feedBackFrom = feedBackFrom;
    }
    public void setFeedBackType(int feedBackType)
    {
        this.feedBackType = feedBackType;
    }
    public void setFlag(int flag)
    {
        this.flag = flag;
    }
    public void setId(String id)
    {
        this.id = id;
    }
    public void setReply(String reply)
    {
        this.reply = reply;
    }
    public void setReplyDate(String replyDate)
    {
        this.replyDate = replyDate;
    }
    public void setReplyer(String replyer)
    {
        this.replyer = replyer;
    }
    
}
