/*
 * A response body carrying a lawyer's profile and login token, added to the fields inherited from
 * BaseResponse. The constructor fills the eight string fields with "" so they read as empty rather
 * than null. provinceId, cityId and updateDate are boxed types left null, and status is a
 * primitive left at 0. toString joins every field of this class into one bracketed line.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;

public class B001Response extends BaseResponse
{
    private String token;// 凭证
    private String logo;// LOGO
    private String realName;// 姓名
    private String mobile;// 手机号
    private String email;// 电子邮件
    private String address;// 联系地址
    private String office;// 事务所
    private String certificate;//执业证
    private Integer provinceId;// 省份ID
    private Integer cityId;// 城市ID
    private int status;//状态
    private Long updateDate;//用户信息更新时间
    
    /**
     * Only the strings get defaults. Callers reading provinceId, cityId or updateDate must allow
     * for null, because unboxing a null Integer or Long throws NullPointerException.
     */
    public B001Response()
    {
        this.token = "";
        this.logo = "";
        this.realName = "";
        this.mobile = "";
        this.email = "";
        this.address = "";
        this.office = "";
        this.certificate = "";
    }
    

    public String getAddress()
    {
        return address;
    }

    public String getCertificate()
    {
        return certificate;
    }

    /**
     * Returns an Integer that is null when no city was set.
     */
    public Integer getCityId()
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

    public Integer getProvinceId()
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


    public String getToken()
    {
        return token;
    }


    /**
     * Returns a Long that is null until setUpdateDate runs.
     */
    public Long getUpdateDate()
    {
        return updateDate;
    }


    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setCertificate(String certificate)
    {
        this.certificate = certificate;
    }

    public void setCityId(Integer cityId)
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

    public void setProvinceId(Integer provinceId)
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


    public void setToken(String token)
    {
        this.token = token;
    }


    public void setUpdateDate(Long updateDate)
    {
        this.updateDate = updateDate;
    }

    


    /**
     * Uses only this class's fields, so nothing from BaseResponse appears; null Integer or Long
     * values print as the word null.
     */
    @Override
    public String toString()
    {
        return "B001Response [token=" + token + ", logo=" + logo
                + ", realName=" + realName + ", mobile=" + mobile + ", email="
                + email + ", address=" + address + ", office=" + office
                + ", certificate=" + certificate + ", provinceId=" + provinceId
                + ", cityId=" + cityId + ", status=" + status
                + ", updateDate=" + updateDate + "]";
    }
    
    
}
