/*
 * Holds one cloud space item as three strings: its ID, creation date and title. Each stays null
 * until its setter runs, and the accessor names keep the underscores, giving the properties
 * create_date and data_id.
 */
package com.syneno.app.bean;

public class CloudDataBean
{
    private String data_id; //	云空间ID
    private String create_date; //创建时间
    private String title; //文件标题
    
    public String getCreate_date()
    {
        return create_date;
    }
    public String getData_id()
    {
        return data_id;
    }
    public String getTitle()
    {
        return title;
    }
    public void setCreate_date(String create_date)
    {
        this.create_date = create_date;
    }
    public void setData_id(String data_id)
    {
        this.data_id = data_id;
    }
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    
}
