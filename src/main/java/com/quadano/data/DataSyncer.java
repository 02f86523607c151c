/*
 * Synchronises one lawyer's records between the local SQLite database and a server, one model type
 * (1 to 9) at a time, each type tied to a table through selectSql, columnNames and insertSql.
 * getCounts uploads rows created since the last upload, and getTotals downloads rows and inserts
 * them locally; each fills a six-key map of case, court and note counts. Both read the lawyer's
 * appsynch row through getReport first. Only when every request reports success do they stamp a
 * date on that row and write it back with updateSyncRecord. putValue moves all local rows from one
 * lawyer_id to another.
 */
package com.quadano.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.syneno.app.bean.b.B401Request;
import com.syneno.app.bean.b.B401Response;
import com.syneno.app.bean.b.B402Request;
import com.syneno.app.bean.b.B402Response;
import com.quadano.model.KeyValue;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.DateUtil;
import com.quadano.util.GsonProvider;
import com.quadano.util.SqlColumns;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSyncer implements ReportSource{

	/**
	 * Shared singleton helper; each method opens the database through it when it needs it.
	 */
	private QuadanoDbHelper dbHelper;
	/**
	 * Sent as the request token and used as the lawyer_id filter in every query, so all reads and
	 * writes are scoped to this lawyer.
	 */
	private String lawyerId;

	public DataSyncer(Context context, String lawyerId){
		dbHelper = QuadanoDbHelper.getInstance(context);
		this.lawyerId = lawyerId;
	}
	
	/*
	 * 获取数据更新情况，并同步数据
	 * 返回需要同步的各类数据条数。
	 * */
	@Override
	public Map<String, Integer> getCounts() {
		// Loaded first so the sync row exists and its id is known before updateSyncRecord runs at
		// the end.
		KeyValue report = getReport();
		
		// One request object serves all nine types; its array and model type are overwritten only
		// when a type has rows to send.
		B401Request B401 = new B401Request();
		B401.setToken(lawyerId);
		B401.setTime((new Date()).getTime());
		Map<String, Integer> map = newCountMap();
		
		// last_update_date from the sync row; null or empty on the first run, in which case every
		// row of the lawyer is uploaded.
		String startTime = report.getNotes();
		SQLiteDatabase db;
		JsonObject jo;
		JsonArray array;
		Cursor cursor;
		boolean allSuccess = true;
		Gson _json = GsonProvider.getGson();
		for(int i = 1; i <= 9; ++i){
			StringBuilder builder = new StringBuilder(selectSql(i));
			String[] columnNames = columnNames(i);
			List<String> args = new ArrayList<String>();
			
			//before select data, add where clause
			builder.append(" WHERE lawyer_id=?");
			args.add(lawyerId);
			// Strict greater-than, so a row whose create_date equals the saved time is not sent
			// again.
			if(startTime != null && startTime.length() != 0){
				builder.append(" AND create_date>?");
				args.add(startTime);
			}

			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(builder.toString(), args.toArray(new String[args.size()]));
			
			array = new JsonArray();
			
			int successCount = 0;
			int countData = 0;
			while(cursor.moveToNext()){
				jo = new JsonObject();
				for(int j = 0; j < columnNames.length; ++j){
					// The j-th name labels the j-th selected column, so columnNames(i) must list
					// the same columns in the same order as selectSql(i); every value goes out as
					// a string or JSON null.
					jo.add(columnNames[j], _json.toJsonTree(cursor.getString(j)));
				}
				array.add(jo);
				countData++;
			}
			// A type with no rows sends no request, leaves successCount and countData at 0, and
			// does not touch allSuccess.
			if(countData > 0){
				B401.setArray(array);
				B401.setModelType(i);
				B401Response response = _json.fromJson(new HttpPoster().post("http://203.0.113.10/B/android", _json.toJson(B401)), B401Response.class);
				
				successCount = response.getRowCount();//return how many data rows have been inserted to the server
				// Any failed type blocks the timestamp update below, so the next run resends rows
				// from the same start time.
				if(response.isSuccess() == false){
					allSuccess = false;
				}
			}

			//统计请求插入条数，和服务器已插入条数
			switch(i){
				// Only case, court and note types are reported, and other types are uploaded
				// without being counted. Failures are rows sent minus rows the server says it
				// inserted: 5 case rows with rowCount 3 give caseCount 3 and caseFailCount 2.
				case 1:
					map.put("caseCount", successCount);
					map.put("caseFailCount", countData - successCount);
					break;
				case 7:
					map.put("courtCount", successCount);
					map.put("courtFailCount", countData - successCount);
					break;
				case 9:
					map.put("noteCount", successCount);
					map.put("noteFailCount", countData - successCount);
					break;
			}
		}
		
		// Saves now as last_update_date, the start time for the next upload.
		if(allSuccess){
			report.setNotes(DateUtil.now());
			updateSyncRecord(report, dbHelper);
		}
		return map;
	}

	/*
	 * 同步数据，从服务器下载到本地。
	 * 返回同步的案件、法院、提醒的数据条数。
	 * */
	@Override
	public Map<String, Integer> getTotals() {
		// Same sync row as in getCounts; its id targets the update at the end.
		KeyValue report = getReport();
		
		B402Request B402 = new B402Request();
		B402.setToken(lawyerId);
		B402.setLastDownloadDate(report.getExtraTwo());
		SQLiteDatabase db;
		
		B402Response response = null;
		JsonArray array = null;
		JsonObject jo;
		String sql;
		String[] columnNames;
		List<String> list;
		Gson _json = GsonProvider.getGson();
		Map<String, Integer> map = newCountMap();
		boolean allSuccess = true;
		for(int i = 1; i <= 9; ++i){

			// Reopened on every pass because the handle is closed at the end of each type.
			db = dbHelper.getWritableDatabase();
			
			B402.setModelType(i);
			// One request per type. A response that reports failure still has its array processed
			// below.
			response = _json.fromJson(new HttpPoster().post("http://203.0.113.10/B/android", _json.toJson(B402)), B402Response.class);
			if(response.isSuccess() == false){
				allSuccess = false;
			}
			
			sql = insertSql(i);
			columnNames = columnNames(i);
			array = response.getArray();
			// A missing or null array means no rows for this type.
			if(array != null && !array.isJsonNull())
				for(int k = 0; k < array.size(); ++k){
					jo = (JsonObject) array.get(k);
					if(jo != null && !jo.isJsonNull()){
						list = new ArrayList<String>();
						// Values are read by name in columnNames(i) order, so they line up with
						// the placeholders of insertSql(i).
						for(int j = 0; j < columnNames.length; ++j){
							JsonElement value = jo.get(columnNames[j]);
							// A null column is left out of the uploaded row (Gson drops nulls), so
							// it comes back absent.
							if(value == null || value.isJsonNull()){
								list.add(null);
							}else{
								list.add(value.getAsString());
							}
						}
						// Each row is inserted on its own. A failing row is logged and skipped; it
						// is not counted and does not affect allSuccess.
						try{
							db.execSQL(sql, list.toArray());
							map = incrementCount(map, i);
						}catch(Exception e){
							Log.e("下载数据插入异常!!", e.getMessage());
							Log.e("异常的数据为:", list.toString());
						}
					}
				}
			if(db.isOpen()){
				db.close();
			}
		}

		// Only a run in which every type's response succeeded stamps last_download_date with now.
		if(allSuccess){
			report.setExtraOne(DateUtil.now());
			updateSyncRecord(report, dbHelper);
		}

		return map;
	}
	
	/**
	 * Returns the lawyer's appsynch row as a KeyValue: label is the row id, notes is
	 * last_update_date, extraOne is last_download_date, extraTwo is last_delete_date, and value is
	 * the lawyer id. When no row exists, one is inserted with null dates, so callers always get a
	 * label to update by.
	 */
	@Override
	public KeyValue getReport(){
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String sql = new String(" SELECT id, last_update_date, last_download_date, last_delete_date FROM appsynch WHERE lawyer_id=? ");
		Cursor cursor = db.rawQuery(sql, new String[]{lawyerId});

		KeyValue kv = new KeyValue();
		if(cursor.moveToNext()){
			kv.setLabel(cursor.getString(0));
			kv.setNotes(cursor.getString(1));
			kv.setExtraOne(cursor.getString(2));
			kv.setExtraTwo(cursor.getString(3));
			kv.setValue(lawyerId);
		}else{	//if there is no sync-record, insert a new one and return it.
			kv.setValue(lawyerId);
			kv.setLabel(insertSyncRecord(kv, dbHelper));
		}
		cursor.close();
		return kv;
	}
	
	/**
	 * Creates the lawyer's sync row with a fresh UUID and the dates currently in value, which are
	 * all null when called from getReport, and returns the new id.
	 */
	private String insertSyncRecord(KeyValue value, QuadanoDbHelper dbHelper){
		String id = ApplicationUtil.genUUID();
		
		String insertSql = " INSERT INTO appsynch"
				+ " (id, lawyer_id, last_update_date, last_download_date, last_delete_date)"
				+ " VALUES(?,?,?,?,?) ";

		String[] values = new String[]{
				id, value.getValue(), value.getNotes(), value.getExtraOne(), value.getExtraTwo()
		};
		dbHelper.getWritableDatabase().execSQL(insertSql, values);
		
		return id;
	}
	
	/**
	 * Rewrites all three dates from value on the row whose id is value's label, so value should
	 * come from getReport; otherwise dates the caller did not mean to change are overwritten with
	 * whatever value holds.
	 */
	private void updateSyncRecord(KeyValue value, QuadanoDbHelper dbHelper){
		String updateSql = " UPDATE appsynch SET last_update_date=?, last_download_date=?, last_delete_date=? WHERE id=? ";
		String[] values = new String[]{
				value.getNotes(), value.getExtraOne(), value.getExtraTwo(), value.getLabel()
		};
		dbHelper.getWritableDatabase().execSQL(updateSql, values);
	}
	
	/**
	 * Every key starts at 0 so that incrementCount can unbox map.get without meeting null.
	 */
	private Map<String, Integer> newCountMap(){
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("caseCount", 0);//案件同步计数器
		map.put("courtCount", 0);//法院同步计数器
		map.put("noteCount", 0);//提醒同步计数器
		map.put("caseFailCount", 0);//案件同步失败计数器
		map.put("courtFailCount", 0);//法院同步失败计数器
		map.put("noteFailCount", 0);//提醒同步失败计数器
		return map;
	}
	
	/**
	 * Adds one to the success counter for type 1, 7 or 9; any other type leaves the map unchanged.
	 * Returns the same map it was given.
	 */
	private Map<String, Integer> incrementCount(Map<String, Integer> map, int modelType){
		switch(modelType){
		case 1:
			map.put("caseCount", map.get("caseCount") + 1);
			break;
		case 7:
			map.put("courtCount", map.get("courtCount") + 1);
			break;
		case 9:
			map.put("noteCount", map.get("noteCount") + 1);
			break;
		default:break;
		}
		
		return map;
	}
	
	/**
	 * selectSql, columnNames and insertSql describe one table per model type and must stay in
	 * step: same table, same columns, same order. An unknown type falls back to the case table in
	 * all three.
	 */
	private String selectSql(int modelType){
		String sql;
		switch (modelType){
	     	case 1 :
	     		sql = " SELECT id, lawyer_id, reason, remark, status, title, create_date FROM appcase ";
	     		break;
	     	case 2 :
	     		sql = " SELECT id, lawyer_id, case_id, detail_type, value1, value2, value3, value4, value5, remark, create_date FROM appcaseDetail  ";
	     		break;
	     	case 3 :
	     		sql = " SELECT id, lawyer_id, data_id, sub_type, value1, value2, value3, value4, value5, create_date FROM appcasedetailsub ";
	     		break;
	     	case 4 :
	     		sql = " SELECT id, lawyer_id, data_id, charge_date, money, remark, create_date FROM appcharge ";
	     		break;
	     	case 5 :
	     		sql = " SELECT id, lawyer_id, data_id, title, content, alarm_date, create_date FROM  appclock ";
	     		break;
	     	case 6 :
	     		sql = " SELECT id, data_id, lawyer_id, name, tel, job, if_main, create_date FROM appcontact ";
	     		break;
	     	case 7 :
	     		sql = " SELECT id, lawyer_id, detail_id, detail_type, execute_date, address, create_date FROM appcourt";
	     		break;
	     	case 8 :
	     		sql = " SELECT id, lawyer_id, data_id, local_path, create_date FROM appmediadata ";
	     		break;
	     	case 9 :
	     		sql = " SELECT id, case_id, lawyer_id, execute_date, remark, status, create_date FROM appnote ";
	     		break;
	     	default :
	     		sql = " SELECT id, lawyer_id, reason, remark, status, title, create_date FROM appcase ";
	     }
		 return sql;
	}
	
	/**
	 * These names serve as JSON keys both for upload and for reading downloaded rows.
	 */
	private String[] columnNames(int modelType){
		 String[] columnNames;
	     switch (modelType){
	     	case 1 :
	     		columnNames = SqlColumns.CASE_COLUMNS;
	     		break;
	     	case 2 :
	     		columnNames = SqlColumns.DETAIL_COLUMNS;
	     		break;
	     	case 3 :
	     		columnNames = SqlColumns.DETAIL_SUB_COLUMNS;
	     		break;
	     	case 4 :
	     		columnNames = SqlColumns.CHARGE_COLUMNS;
	     		break;
	     	case 5 :
	     		columnNames = SqlColumns.CLOCK_COLUMNS;
	     		break;
	     	case 6 :
	     		columnNames = SqlColumns.CONTACT_COLUMNS;
	     		break;
	     	case 7 :
	     		columnNames = SqlColumns.COURT_COLUMNS;
	     		break;
	     	case 8 :
	     		columnNames = SqlColumns.MEDIA_COLUMNS;
	     		break;
	     	case 9 :
	     		columnNames = SqlColumns.NOTE_COLUMNS;
	     		break;
	     	default :
	     		columnNames = SqlColumns.CASE_COLUMNS;
	     }
		 return columnNames;
	}
	
	/**
	 * Placeholders are filled by position from values read in columnNames order, so each column
	 * list here must follow that order.
	 */
	private String insertSql(int modelType){
		String sql;
		switch (modelType){
	     	case 1 :
	     		sql = " INSERT INTO appcase (id, lawyer_id, reason, remark, status, title, create_date) VALUES(?,?,?,?,?,?,?) ";
	     		break;
	     	case 2 :
	     		sql = " INSERT INTO appcaseDetail (id, lawyer_id, case_id, detail_type, value1, value2, value3, value4, value5, remark, create_date) VALUES(?,?,?,?,?,?,?,?,?,?,?) ";
	     		break;
	     	case 3 :
	     		sql = " INSERT INTO appcasedetailsub(id, lawyer_id, data_id, sub_type, value1, value2, value3, value4, value5, create_date) VALUES(?,?,?,?,?,?,?,?,?,?) ";
	     		break;
	     	case 4 :
	     		sql = "INSERT INTO appcharge (id, lawyer_id, data_id, charge_date, money, remark, create_date) VALUES(?,?,?,?,?,?,?)";
	     		break;
	     	case 5 :
	     		sql = " INSERT INTO appclock (id, lawyer_id, data_id, title, content, alarm_date, create_date) VALUES(?,?,?,?,?,?,?) ";
	     		break;
	     	case 6 :
	     		sql = "INSERT INTO appcontact (id, data_id, lawyer_id, name, tel, job, if_main, create_date) VALUES(?,?,?,?,?,?,?,?)";
	     		break;
	     	case 7 :
	     		sql = " INSERT INTO appcourt (id, lawyer_id, detail_id, detail_type, execute_date, address, create_date) VALUES(?,?,?,?,?,?,?) ";
	     		break;
	     	case 8 :
	     		sql = " INSERT INTO appmediadata (id, lawyer_id, data_id, local_path, create_date) VALUES(?,?,?,?,?)";
	     		break;
	     	case 9 :
	     		sql = " INSERT INTO appnote (id, case_id, lawyer_id, execute_date, remark, status, create_date) VALUES(?,?,?,?,?,?,?) ";
	     		break;
	     	default :
	     		sql = " INSERT INTO appcase (id, lawyer_id, reason, remark, status, title, create_date) VALUES(?,?,?,?,?,?,?) ";
	     }
		 return sql;
	}

	/**
	 * Reassigns every row owned by fromIme to toLawyer across the nine data tables and the sync
	 * table, so the sync record moves with the data. Each update runs on its own, so a failure
	 * midway leaves the earlier tables already moved.
	 */
	@Override
	public void putValue(String fromIme, String toLawyer) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Order matches the placeholders: new owner first, old owner second.
		Object[] args = new Object[]{toLawyer, fromIme};
		db.execSQL("update appcase set lawyer_id=? where lawyer_id=?", args);
		db.execSQL("update appcasedetail set lawyer_id=? where lawyer_id=?", args);
		db.execSQL("update appcasedetailsub set lawyer_id=? where lawyer_id=?", args);
		db.execSQL("update appcharge set lawyer_id=? where lawyer_id=?", args);
		db.execSQL("update appclock set lawyer_id=? where lawyer_id=?", args);
		db.execSQL("update appcontact set lawyer_id=? where lawyer_id=?", args);
		db.execSQL("update appcourt set lawyer_id=? where lawyer_id=?", args);
		db.execSQL("update appmediadata set lawyer_id=? where lawyer_id=?", args);
		db.execSQL("update appnote set lawyer_id=? where lawyer_id=?", args);
		db.execSQL("update appsynch set lawyer_id=? where lawyer_id=?", args);
	}
}
