/*
 * Holds a short summary of one order for a list: lawyer name, order ID, status, comment flag,
 * creation date and order type. Strings default to null and ints to 0 until set.
 */
package com.syneno.app.bean;

public class OrderShortInfoBean
{
    private String lawyerName;
    private String orderId;
    private int status;
    private int commentFlag;//评价标志
    private String createDate;
    private int orderType;//1:订单；2：5折订单
    
    public int getCommentFlag()
    {
        return commentFlag;
    }
    public String getCreateDate()
    {
        return createDate;
    }
    public String getLawyerName()
    {
        return lawyerName;
    }
    public String getOrderId()
    {
        return orderId;
    }
    /**
     * orderType is 0 until set, which is outside the listed values 1 and 2.
     */
    public int getOrderType()
    {
        return orderType;
    }
    /**
     * Returns status as a raw int; no meaning is attached to its values here.
     */
    public int getStatus()
    {
        return status;
    }
    public void setCommentFlag(int commentFlag)
    {
        this.commentFlag = commentFlag;
    }
    public void setCreateDate(String createDate)
    {
        this.createDate = createDate;
    }
    public void setLawyerName(String lawyerName)
    {
        this.lawyerName = lawyerName;
    }
    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }
    public void setOrderType(int orderType)
    {
        this.orderType = orderType;
    }
    public void setStatus(int status)
    {
        this.status = status;
    }
    
}
