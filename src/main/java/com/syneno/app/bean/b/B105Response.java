/*
 * Response for action B105 returning a lawyer's full profile: contact details, office,
 * introduction, certificate data, status, a new-order flag, province and city IDs, and a list of
 * case entries as LabelValueBean items. The constructor starts every string field and the case
 * list as empty values, so reading them before any setter does not yield null. status, orderFlag,
 * provinceId and cityId are primitives that start at 0. Unlike in B001Response, the province and
 * city IDs here are plain ints, so a missing ID reads as 0 rather than null.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.LabelValueBean;

import java.util.ArrayList;
import java.util.List;

public class B105Response extends BaseResponse
{
    private String mobile;//手机号
    private String realName;//姓名
    private String logo;//LOGO
    private String weixin;//微信号
    private String address;//联系地址
    private String office;//事务所
    private String briefInfo;//律所/律师简介
    private String email;//电子邮件
    private String certificate;//执业证
    private String certNum;//执业证书号码
    private String certificateDate;//资格证书日期，即任职几年
    private int status;//状态
    private int orderFlag;//最新订单标志,1表示最新订单时间与消息一致，提示红点；0：表示所有订单都已被查看,去掉红点
    private List<LabelValueBean> caseBeans;//案例集合
    
    private int provinceId; //省ID
    private int cityId;//城市ID
    
    
    /**
     * Calls super() first, then fills eleven strings with "" and creates an empty ArrayList for
     * caseBeans.
     */
    public B105Response()
    {
        super();
        this.mobile = "";
        this.realName = "";
        this.logo = "";
        this.weixin = "";
        this.address = "";
        this.office = "";
        this.briefInfo = "";
        this.email = "";
        this.certificate = "";
        this.certNum = "";
        this.certificateDate = "";
        this.caseBeans = new ArrayList<LabelValueBean>();
    }
    
    public String getAddress()
    {
        return address;
    }
    public String getBriefInfo()
    {
        return briefInfo;
    }
    /**
     * Returns the list object this response holds, so adding to it changes the response itself.
     */
    public List<LabelValueBean> getCaseBeans()
    {
        return caseBeans;
    }
    public String getCertNum()
    {
        return certNum;
    }
    public String getCertificate()
    {
        return certificate;
    }
    /**
     * Returned as the raw string; nothing here parses it into a number of years.
     */
    public String getCertificateDate()
    {
        return certificateDate;
    }
    public int getCityId()
    {
        return cityId;
    }
    public String getEmail()
    {
        return email;
    }
    public String getLogo()
    {
        return logo;
    }
    public String getMobile()
    {
        return mobile;
    }
    public String getOffice()
    {
        return office;
    }
    /**
     * The flag is 1 to show the red dot and 0 once all orders have been viewed. It starts at 0, so
     * a new response shows no dot.
     */
    public int getOrderFlag()
    {
        return orderFlag;
    }
    public int getProvinceId()
    {
        return provinceId;
    }
    public String getRealName()
    {
        return realName;
    }
    public int getStatus()
    {
        return status;
    }
    public String getWeixin()
    {
        return weixin;
    }
    public void setAddress(String address)
    {
        this.address = address;
    }
    public void setBriefInfo(String briefInfo)
    {
        this.briefInfo = briefInfo;
    }
    /**
     * Replacing the list drops the initial empty one; passing null makes getCaseBeans return null.
     */
    public void setCaseBeans(List<LabelValueBean> caseBeans)
    {
        this.caseBeans = caseBeans;
    }
    public void setCertNum(String certNum)
    {
        this.certNum = certNum;
    }
    public void setCertificate(String certificate)
    {
        this.certificate = certificate;
    }
    public void setCertificateDate(String certificateDate)
    {
        this.certificateDate = certificateDate;
    }
    public void setCityId(int cityId)
    {
        this.cityId = cityId;
    }
    public void setEmail(String email)
    {
        this.email = email;
    }
    public void setLogo(String logo)
    {
        this.logo = logo;
    }
    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }
    public void setOffice(String office)
    {
        this.office = office;
    }
    public void setOrderFlag(int orderFlag)
    {
        this.orderFlag = orderFlag;
    }
    public void setProvinceId(int provinceId)
    {
        this.provinceId = provinceId;
    }
    public void setRealName(String realName)
    {
        this.realName = realName;
    }
    public void setStatus(int status)
    {
        this.status = status;
    }
    public void setWeixin(String weixin)
    {
        this.weixin = weixin;
    }
    

}
