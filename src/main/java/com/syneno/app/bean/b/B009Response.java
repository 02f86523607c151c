package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;

/**
 * 发送验证码返回:B009
 */
public class B009Response extends BaseResponse
{
}
