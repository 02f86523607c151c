/*
 * Holds one call entry: a time string, its text content and an integer direction flag.
 */
package com.syneno.app.bean;

public class CallRecordBean
{
    private String callTime;//时间
    private int callDirect;// 方向:0：呼出；1：呼进
    private String callContent;// 内容
    
    /**
     * The arguments run time, content, then direction, which differs from the field order. For
     * example, new CallRecordBean(t, text, 1) records an incoming entry.
     */
    public CallRecordBean(String callTime, String callContent,int callDirect)
    {
        this.callTime = callTime;
        this.callDirect = callDirect;
        this.callContent = callContent;
    }
    
    public String getCallContent()
    {
        return callContent;
    }
    public int getCallDirect()
    {
        return callDirect;
    }
    public String getCallTime()
    {
        return callTime;
    }
    public void setCallContent(String callContent)
    {
        this.callContent = callContent;
    }
    public void setCallDirect(int callDirect)
    {
        this.callDirect = callDirect;
    }
    public void setCallTime(String callTime)
    {
        this.callTime = callTime;
    }
    
    
}
