package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;

/**
 * 删除服务器数据返回:B404
 */
public class B404Response extends BaseResponse {
}
