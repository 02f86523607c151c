/*
 * Holds one comment on a lawyer: a date string, the comment text and a double rating result, all
 * set by the constructor.
 */
package com.syneno.app.bean;

public class LawyerCommentBean
{
    private String commentDate;//时间
    private String content;// 内容
    private double averageValue;// 评价结果
    
    /**
     * The arguments go date, content, rating. With no default constructor, every instance starts
     * with all three values supplied.
     */
    public LawyerCommentBean(String commentDate, String content,double averageValue)
    {
        this.commentDate = commentDate;
        this.content = content;
        this.averageValue = averageValue;
    }
    public double getAverageValue()
    {
        return averageValue;
    }
    public String getCommentDate()
    {
        return commentDate;
    }
    public String getContent()
    {
        return content;
    }
    public void setAverageValue(double averageValue)
    {
        this.averageValue = averageValue;
    }
    public void setCommentDate(String commentDate)
    {
        this.commentDate = commentDate;
    }
    public void setContent(String content)
    {
        this.content = content;
    }
    
}
