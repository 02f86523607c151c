/*
 * Pairs a name with an integer value; the constructor sets both, and the setters can replace
 * either later.
 */
package com.syneno.app.bean;

public class ExpNameValue
{
    private String expName;//名称
    private int expValue;//数值
    
    /**
     * There is no no-argument constructor, so every instance must be built with both values.
     */
    public ExpNameValue(String expName,int expValue)
    {
        this.expName = expName;
        this.expValue = expValue;
    }
    
    public String getExpName()
    {
        return expName;
    }
    public int getExpValue()
    {
        return expValue;
    }
    public void setExpName(String expName)
    {
        this.expName = expName;
    }
    public void setExpValue(int expValue)
    {
        this.expValue = expValue;
    }
    
    
}
