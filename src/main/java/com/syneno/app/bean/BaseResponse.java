/*
 * Base class for reply beans, holding a success flag and a message. Both are reached through
 * standard getters and setters, so property-based JSON mapping can fill them in subclasses too.
 */
package com.syneno.app.bean;

import java.io.Serializable;

/**
 * 所有响应报文的基类：是否成功(success)和提示信息(message)。
 * 可序列化，以便放在 Intent 的 extra 里传递。
 */
public class BaseResponse implements Serializable
{
    /**
     * A fixed serialVersionUID keeps objects serialized earlier readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private boolean success;// 是否成功
    private String message;// 提示信息

    /**
     * success starts false and message empty until the server's reply fills them.
     */
    public BaseResponse()
    {
        this.success = false;
        this.message = "";
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        // Null is accepted here, so the "" set by the constructor is not guaranteed afterwards.
        this.message = message;
    }
}
