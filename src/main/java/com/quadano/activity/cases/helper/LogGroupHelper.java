/*
 * Runs the case-log section of a screen: it loads log entries, lists them, and lets the user add,
 * open, delete, show or hide and share them. A non-null caseKey selects the persistent
 * CaseLogService store. A null caseKey selects CaseLogTempVariables, keyed by className. Data is
 * fetched on a background thread by loadDataTasker, which then rebuilds the shared datas list, the
 * adapter and the visibility of the list, toggle and export controls on the UI thread. Adding or
 * opening an entry starts CaseLogActivity for a result, and onActivityResult calls load() again
 * and enables the save button. Export opens a bottom dialog whose SMS and email buttons send the
 * log text built by getLogContent.
 */
package com.quadano.activity.cases.helper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.cases.CaseLogActivity;
import com.quadano.activity.cases.CaseLogSendMailActivity;
import com.quadano.component.helper.NetworkHelper;
import com.quadano.component.temp.CaseLogTempVariables;
import com.quadano.component.widget.ToastUtils;
import com.quadano.constants.enums.ContextMenuGroupConstant;
import com.quadano.constants.enums.ContextMenuItemConstant;
import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CaseLogFields;
import com.quadano.model.db.CaseDO;
import com.quadano.model.db.CaseLogDO;
import com.quadano.service.CaseLogService;
import com.quadano.service.CaseService;
import com.quadano.util.FileUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogGroupHelper implements View.OnClickListener{
	private Activity ctx;
	private TextView btnAddLog;
	private TextView txtLogInfo;
	private ImageView btnShowOrHideLog;
	private ListView listView;
	private CaseService caseService;
	private CaseLogService caseLogService;
	/**
	 * One map per listed entry, holding the entry's case_log_key plus "line1" and "line2" for the
	 * adapter. Positions from item clicks and from delete(int) index straight into this list, so
	 * it must stay in the order shown.
	 */
	public List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
	private String className = null;
	private String caseKey;
	private PageTypeConstant type;
	private TextView btnExport;
	private ImageView icoExport;
	
	/**
	 * Registers this object as the click listener for the add, toggle and export views, and looks
	 * up R.id.icoExport in the activity, so the activity's layout must already contain it. No data
	 * is loaded here; the caller must call load().
	 */
	public LogGroupHelper(Activity ctx, TextView btnAddLog,TextView txtLogInfo,ImageView btnShowOrHideLog,ListView listCharge,TextView btnExport,String caseKey,PageTypeConstant type,String className){
		this.ctx=ctx;
		this.btnAddLog=btnAddLog;
		this.btnAddLog.setOnClickListener(this);
		this.txtLogInfo=txtLogInfo;
		this.btnShowOrHideLog=btnShowOrHideLog;
		this.btnShowOrHideLog.setOnClickListener(this);
		this.listView=listCharge;
		this.btnExport=btnExport;
		this.btnExport.setOnClickListener(this);
		this.icoExport=(ImageView)ctx.findViewById(R.id.icoExport);
		caseService=new CaseService(ctx);
		caseLogService=new CaseLogService(ctx);
		this.className=className;
		this.caseKey = caseKey;
		this.type = type;
	}
	/**
	 * Creates a new task on each call because an AsyncTask instance can be executed only once.
	 */
	public void load(){
		new loadDataTasker().execute();
	}
	/**
	 * selectedPosition must be a valid index into datas. Entries without a key are ignored. After
	 * a delete from the store chosen by caseKey, save is enabled and the list is reloaded from
	 * that store.
	 */
	public void delete(int selectedPosition) {
	    Map<String, Object> map = datas.get(selectedPosition);
	    String caseLogKey =(String) map.get(CaseLogFields.case_log_key.toString());
	    if(caseLogKey!=null){
	        if (caseKey != null) {
	            caseLogService.deleteCaseLog(caseLogKey);
	        }
	        else{
	            CaseLogTempVariables.deleteLog(className, caseLogKey);
	        }
	        ctx.findViewById(R.id.btn_save).setEnabled(true);
	        load();
	    }
	}
	
	/**
	 * Any other result code or request code leaves the list and the save button untouched.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		if(Activity.RESULT_OK==resultCode && (25==requestCode || 26 ==requestCode || 26 ==requestCode
		        || 11 ==requestCode || 12 ==requestCode || 13 ==requestCode || 14 ==requestCode || 15 ==requestCode
		        || 16 ==requestCode || 17 ==requestCode || 18 ==requestCode || 19 ==requestCode ) ){
		    
			load();
			ctx.findViewById(R.id.btn_save).setEnabled(true);
		}
	}

	
	
	/**
	 * Only doInBackground runs off the UI thread, and it only fills records. Every view change
	 * happens in onPreExecute and onPostExecute.
	 */
	class loadDataTasker extends AsyncTask<Integer, Integer, Void>{
		private ProgressDialog progressDialog = null;
		List<CaseLogDO> records=null;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(ctx, null, ctx.getResources().getString(R.string.TOAST_MSG_LOADING));
		}
		@Override
		protected Void doInBackground(Integer... params) {
			
			if (caseKey != null) {
                records = caseLogService.getAllCaseLogListByPage(caseKey, type.getId());
            }else{
                records = CaseLogTempVariables.getDbLogs(className, type.getId());
            }
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			String[] from = { "line1", "line2"};
			// The adapter is bound to the datas list object itself, so clearing and refilling it
			// below is what the adapter displays.
			SimpleAdapter adapter = new SimpleAdapter(ctx, datas, R.layout.activity_case_log_item, from, new int[] { R.id.line1,R.id.line2});
			datas.clear();
			float totalNum = 0F;
			int count=0;
			if(records!=null && records.size()>0){
				for (CaseLogDO caseLogDO : records) {
					String typeName=ChargeGroupHelper.getTypeStr(caseLogDO.getType());
					// For example, start time "S" with type name "T" gives "S  (T)"; a null type
					// name gives just "S".
					String line1 = caseLogDO.getStartTime()+(typeName==null?"":"  ("+typeName+")");
					
					Map<String, Object> map = new HashMap<String, Object>();
					map.put(CaseLogFields.case_log_key.toString(), caseLogDO.getCaseLogKey());
					map.put("line1", line1);
					map.put("line2", caseLogDO.getContent());
					datas.add(map);
					count++;
				}
				// With at least one record the list starts expanded and export is offered. With
				// none, the list, toggle icon and export controls are collapsed or hidden.
				btnShowOrHideLog.setImageResource(R.drawable.icon_show);
                listView.setVisibility(View.VISIBLE);
				btnExport.setVisibility(View.VISIBLE);
				icoExport.setVisibility(View.VISIBLE);
			}else{
                btnShowOrHideLog.setImageResource(R.drawable.icon_hide);
                listView.setVisibility(View.GONE);
				btnExport.setVisibility(View.GONE);
				icoExport.setVisibility(View.GONE);
			}
			// count equals the number of records added to datas.
			setText(count,totalNum);
			
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,int position, long id) {
					// Opens the tapped entry by passing its key, the page type id, className and
					// caseKey (which may be null). Request code 25 is one of the codes
					// onActivityResult accepts.
					Intent intent = new Intent(ctx, CaseLogActivity.class);
					Map<String, Object> dataMap = datas.get(position);
					
					intent.putExtra("pageFrom", type.getId());
					intent.putExtra("className", className);
					intent.putExtra(CaseFields.case_key.toString(), caseKey); 
					intent.putExtra(CaseLogFields.case_log_key.toString(), "" + dataMap.get(CaseLogFields.case_log_key.toString()));
					ctx.startActivityForResult(intent, 25);
				}
			} );
			listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener(){

				@Override
				public void onCreateContextMenu(ContextMenu menu, View v,
						ContextMenu.ContextMenuInfo menuInfo) {
					// Only the menu item is added here, identified by the logs group and DELETE
					// ids. Acting on the selection is left to whoever handles the activity's
					// context-menu callback.
					menu.add(ContextMenuGroupConstant.MENU_GROUP_LOGS.getId(), ContextMenuItemConstant.DELETE.getId(), 0, "删除");
				}
				
			});
			adapter.notifyDataSetChanged();
			if(datas.size()==0){
				listView.setVisibility(View.GONE);
			}
			else{
					listView.setVisibility(View.VISIBLE);
			}
			// Closes the dialog opened in onPreExecute.
			progressDialog.dismiss();
		}


		
	}
	
	/**
	 * For example, count 3 shows "(3条 )" and the toggle button. Zero clears the text and hides the
	 * toggle.
	 */
	private void setText(int count, float totalNum) {
		if (count > 0) {
			txtLogInfo.setText("(" + count + "条 )");
			btnShowOrHideLog.setVisibility(View.VISIBLE);
		} else {
			txtLogInfo.setText( "");
			btnShowOrHideLog.setVisibility(View.GONE);
		}

	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btnAddLog:
			Intent intent = new Intent(ctx, CaseLogActivity.class);
			intent.putExtra("pageFrom", type.getId());
		    intent.putExtra("className", className);
		    intent.putExtra(CaseFields.case_key.toString(),caseKey);
			ctx.startActivityForResult(intent, 25);
			break;
		case R.id.btnShowOrHideLog:
			// Toggling does nothing while there are no entries, so an empty list cannot be
			// expanded.
			if (listView != null&& datas.size()>0) {
				if (listView.getVisibility() == View.GONE) {// 隐藏
					listView.setVisibility(View.VISIBLE);
					btnShowOrHideLog.setImageResource(R.drawable.icon_show);
				} else {
					listView.setVisibility(View.GONE);
					btnShowOrHideLog.setImageResource(R.drawable.icon_hide);
				}
			}
			break;
		case R.id.btnExport:
			// Export stops with a toast when external storage is not writable.
			if (!FileUtil.isExternalStorageWritable()) {
				ToastUtils.showToast(ctx, R.string.TOAST_MSG_NONE_SD_CARD);
				return;
			}
			shareLog();
			break;
		default:
			break;
		}
	}
	
	 /**
	  * All four buttons share one ShareOnclikListener. The dialog is pinned to the bottom-left and
	  * stretched to the screen width in pixels.
	  */
	 private void shareLog() {
	        View shareView = LayoutInflater.from(ctx).inflate(R.layout.activity_log_share, null, false);
	        Dialog dialog = new Dialog(ctx, R.style.dialog);
	        dialog.setCanceledOnTouchOutside(true);
	        dialog.setContentView(shareView);
	        
	        ShareOnclikListener click = new ShareOnclikListener(dialog);
	        Button btnShareMsg = (Button) shareView.findViewById(R.id.log_share_msg);
	        btnShareMsg.setOnClickListener(click);
	       
	        
	        Button btnShareQQ2 = (Button) shareView.findViewById(R.id.log_share_qq2);
	        btnShareQQ2.setOnClickListener(click);
	        
	        Button btnShareWX = (Button) shareView.findViewById(R.id.log_share_wx);
	        btnShareWX.setOnClickListener(click);
	        
	        Button btnShareEmail = (Button) shareView.findViewById(R.id.log_share_email);
	        btnShareEmail.setOnClickListener(click);
	        
	        Window dialogWindow = dialog.getWindow();
	        dialogWindow.setGravity(Gravity.BOTTOM|Gravity.LEFT);
	        WindowManager.LayoutParams params = dialogWindow.getAttributes();
	        DisplayMetrics dm = new DisplayMetrics();
	        ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
	        int screenWidth = dm.widthPixels;
	        params.width = screenWidth;// 宽度
	        dialogWindow.setAttributes(params);
	        dialog.show();
	    }
	  
	 
	 
	 
	    /**
	     * Only the SMS and email buttons have a case. Any button, including the other two, ends by
	     * dismissing the dialog.
	     */
	    class ShareOnclikListener implements android.view.View.OnClickListener {
	        Dialog dialog;

	        public ShareOnclikListener(Dialog dialog) {
	            this.dialog = dialog;
	        }

	        @Override
	        public void onClick(View v) {
	            int id = v.getId();
	            switch (id) {
	            case R.id.log_share_msg:
	                String clientPhone = getClientPhone();
	                Intent sendIntent;
	                // With a known client phone, the SMS screen opens addressed to it through an
	                // smsto URI. Otherwise the intent carries no data.
	                if (!StringUtil.isNullOrBlank(clientPhone)) {
	                    Uri uri = Uri.parse("smsto://" + clientPhone);
	                    sendIntent = new Intent(Intent.ACTION_VIEW, uri);
	                }else{
	                    sendIntent = new Intent(Intent.ACTION_VIEW);    
	                }
	                sendIntent.putExtra("sms_body", getLogContent());    
	                // setDataAndType sets the MIME type while keeping the data already set.
	                // Calling setType alone would clear the smsto URI.
	                sendIntent.setDataAndType(sendIntent.getData(), "vnd.android-dir/mms-sms");    
	                ctx.startActivity(sendIntent);
	                break;
	            case R.id.log_share_email:
	                String subject = "工作日志";
	                String content = getLogContent();
	                // Email is started only when there is log text and NetworkHelper reports a
	                // connection; otherwise a toast explains which check failed.
	                if(!StringUtil.isNullOrBlank(content)){
	                    if (NetworkHelper.detect(ctx)) {
	                        Intent intent = new Intent(ctx, CaseLogSendMailActivity.class);
	                        intent.putExtra("subject", subject);
	                        intent.putExtra("content", content);
	                        ctx.startActivity(intent);
	                    }
	                    else{
	                        ToastUtils.showToast(ctx, R.string.outof_network);
	                    }
	                }
	                else{
	                    ToastUtils.showToast(ctx, "暂无日志内容可以发送！");
	                }
	                
	                break;
	            }
	            dialog.dismiss();
	        }
	    }
	    /**
	     * Returns the case's main client phone only when caseKey is non-blank, the case exists and
	     * the phone is non-blank; otherwise it returns null.
	     */
	    private String getClientPhone(){
	        if(!StringUtil.isNullOrBlank(caseKey)){
	            CaseDO bean = caseService.getCaseByCaseKey(caseKey);
	            if(bean!=null&&!StringUtil.isNullOrBlank(bean.getMainClientPhone())){
	                return bean.getMainClientPhone();
	            }
	        }
	        return null;
	    }
	    /**
	     * Builds one line per log as start time, a space and content, ended by "\r\n". For
	     * example, logs (A, x) and (B, y) give "A x\r\nB y\r\n". The persistent branch calls the
	     * one-argument query without the page type id, while the temporary branch filters by type
	     * id.
	     */
	    private String getLogContent(){
	        StringBuilder stb =new StringBuilder();
	        if(!StringUtil.isNullOrBlank(caseKey)){
                List<CaseLogDO> logs = caseLogService.getAllCaseLogListByPage(caseKey);
                for (CaseLogDO log : logs) {
                    stb.append(log.getStartTime()+" "+log.getContent()+"\r\n");
                }
            } else {
                List<CaseLogDO> list = CaseLogTempVariables.getDbLogs(className,type.getId());
                for (CaseLogDO log : list) {
                    stb.append(log.getStartTime()+" "+log.getContent()+"\r\n");
                }
            }
	        return stb.toString();
	    }
	    
}
