/*
 * Looks up the ToolParamBean for activity.provinceId through SqliteToolParamStore and stores it in
 * activity.param. It then calls refreshViews, so the views see the new param.
 */
package com.quadano.activity.tools;

import com.quadano.data.SqliteToolParamStore;
import com.quadano.data.ToolParamStore;

 class LoadDataTask implements Runnable{
	final TrafficClaimDetailActivity activity;
	LoadDataTask(TrafficClaimDetailActivity act){
		this.activity = act;
	}
	@Override
	public void run() {
		ToolParamStore toolParamProvider = new SqliteToolParamStore(activity);
		activity.param =toolParamProvider
				.getToolParam(activity.provinceId);
		activity.refreshViews();
		
	}
}
