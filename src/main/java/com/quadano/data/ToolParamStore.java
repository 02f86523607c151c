/*
 * Reads and saves tool parameter sets, one at a time by id or grouped by tool type.
 */
package com.quadano.data;

import com.syneno.app.bean.ToolParamBean;

import java.util.List;

public interface ToolParamStore {

	void saveToolParams(List<ToolParamBean> params, String toolType);

	ToolParamBean getToolParam(String id);

	List<ToolParamBean> listToolParams(String toolType);
}
