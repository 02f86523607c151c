/*
 * Stores tool parameter sets in the apptool table, one row per integer id, each with a tool type
 * and twenty text fields p1 to p20. saveToolParams makes the rows of one tool type match a given
 * list. It reads the existing rows through listToolParams, updates matching ids and inserts new
 * ones, then removeStaleToolParams deletes rows that are no longer in the list. getToolParam reads
 * a single row by id, and listToolSummaries returns id and p1 pairs for choice lists.
 */
package com.quadano.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syneno.app.bean.ToolParamBean;
import com.quadano.util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

public class SqliteToolParamStore implements ToolParamStore {

	private QuadanoDbHelper dbHelper;

	public SqliteToolParamStore(Context context) {
		dbHelper = QuadanoDbHelper.getInstance(context);
	}

	@Override
	public ToolParamBean getToolParam(String id) {
		// Returns null when no row has this id. Unlike listToolParams, this method does not read
		// the tool type.
		ToolParamBean toolParam = new ToolParamBean();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM apptool WHERE id = ?",
				new String[] { id == null ? "" : id });
		if (cursor.moveToNext()) {
			toolParam.setId(cursor.getInt(cursor.getColumnIndex("id")));
			toolParam.setP1(cursor.getString(cursor.getColumnIndex("p1")));
			toolParam.setP2(cursor.getString(cursor.getColumnIndex("p2")));
			toolParam.setP3(cursor.getString(cursor.getColumnIndex("p3")));
			toolParam.setP4(cursor.getString(cursor.getColumnIndex("p4")));
			toolParam.setP5(cursor.getString(cursor.getColumnIndex("p5")));
			toolParam.setP6(cursor.getString(cursor.getColumnIndex("p6")));
			toolParam.setP7(cursor.getString(cursor.getColumnIndex("p7")));
			toolParam.setP8(cursor.getString(cursor.getColumnIndex("p8")));
			toolParam.setP9(cursor.getString(cursor.getColumnIndex("p9")));
			toolParam.setP10(cursor.getString(cursor.getColumnIndex("p10")));
			toolParam.setP11(cursor.getString(cursor.getColumnIndex("p11")));
			toolParam.setP12(cursor.getString(cursor.getColumnIndex("p12")));
			toolParam.setP13(cursor.getString(cursor.getColumnIndex("p13")));
			toolParam.setP14(cursor.getString(cursor.getColumnIndex("p14")));
			toolParam.setP15(cursor.getString(cursor.getColumnIndex("p15")));
			toolParam.setP16(cursor.getString(cursor.getColumnIndex("p16")));
			toolParam.setP17(cursor.getString(cursor.getColumnIndex("p17")));
			toolParam.setP18(cursor.getString(cursor.getColumnIndex("p18")));
			toolParam.setP19(cursor.getString(cursor.getColumnIndex("p19")));
			toolParam.setP20(cursor.getString(cursor.getColumnIndex("p20")));
		} else {
			// no row with this id
			toolParam = null;
		}
		cursor.close();
		return toolParam;
	}

	@Override
	public void saveToolParams(List<ToolParamBean> paramBeans, String toolType) {
		// Snapshot of the stored rows for this type, taken once before any writes.
		List<ToolParamBean> dbParams = listToolParams(toolType);
		if (paramBeans != null) {
			for (ToolParamBean pb : paramBeans) {
				// count ends equal to dbParams.size() only when no stored id matched. With stored
				// ids [1, 2], id 2 breaks at count 1 and is updated, while id 3 runs to count 2
				// and is inserted.
				int count = 0;
				for (ToolParamBean dbParam : dbParams) {
					// Ids are compared as ints. The update leaves the stored tooltype unchanged.
					if (pb.getId() == dbParam.getId()) {
						dbHelper.getWritableDatabase().execSQL(
								"UPDATE apptool SET p1=?,p2=?,p3=?,p4=?,p5=?,p6=?,p7=?,p8=?,p9=?,p10=?,p11=?,p12=?,p13=?,p14=?,p15=?,p16=?,p17=?,p18=?,p19=?,p20=? WHERE id=?",
								new String[] { pb.getP1(), pb.getP2(),
										pb.getP3(), pb.getP4(), pb.getP5(),
										pb.getP6(), pb.getP7(), pb.getP8(),
										pb.getP9(), pb.getP10(), pb.getP11(),
										pb.getP12(), pb.getP13(), pb.getP14(),
										pb.getP15(), pb.getP16(), pb.getP17(),
										pb.getP18(), pb.getP19(), pb.getP20(),
										pb.getId() + "" });
						break;
					}
					count++;
				}
				// With no stored rows for this type, every entry is inserted.
				if (count == dbParams.size()) {
					dbHelper.getWritableDatabase()
							.execSQL(
									"INSERT INTO apptool(id,tooltype,p1,p2,p3,p4,p5,p6,p7,p8,p9,p10,p11,p12,p13,p14,p15,p16,p17,p18,p19,p20) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
									new String[] { pb.getId() + "",
											pb.getToolType(), pb.getP1(),
											pb.getP2(), pb.getP3(), pb.getP4(),
											pb.getP5(), pb.getP6(), pb.getP7(),
											pb.getP8(), pb.getP9(),
											pb.getP10(), pb.getP11(),
											pb.getP12(), pb.getP13(),
											pb.getP14(), pb.getP15(),
											pb.getP16(), pb.getP17(),
											pb.getP18(), pb.getP19(), pb.getP20() });
				}
			}
			// Runs after the upserts and reads the table again. An empty list therefore deletes
			// every row of this type, while a null list changes nothing at all.
			removeStaleToolParams(paramBeans, toolType);
		}
	}

	@Override
	public List<ToolParamBean> listToolParams(String toolType) {
		List<ToolParamBean> params = new ArrayList<ToolParamBean>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		StringBuffer sql = new StringBuffer();
		List<String> args = new ArrayList<String>();
		// The always-true condition lets the optional filter be appended with AND; a blank
		// toolType lists rows of every type.
		sql.append("SELECT * FROM apptool WHERE 1= 1 ");
		if (!ValidationUtils.isBlank(toolType)) {
			sql.append(" and tooltype = ?");
			args.add(toolType);
		}
		Cursor cursor = db.rawQuery(sql.toString(), args.toArray(new String[args.size()]));
		while (cursor.moveToNext()) {
			ToolParamBean toolParam = new ToolParamBean();
			toolParam.setId(cursor.getInt(cursor.getColumnIndex("id")));
			toolParam.setToolType(cursor.getString(cursor
					.getColumnIndex("toolType")));
			toolParam.setP1(cursor.getString(cursor.getColumnIndex("p1")));
			toolParam.setP2(cursor.getString(cursor.getColumnIndex("p2")));
			toolParam.setP3(cursor.getString(cursor.getColumnIndex("p3")));
			toolParam.setP4(cursor.getString(cursor.getColumnIndex("p4")));
			toolParam.setP5(cursor.getString(cursor.getColumnIndex("p5")));
			toolParam.setP6(cursor.getString(cursor.getColumnIndex("p6")));
			toolParam.setP7(cursor.getString(cursor.getColumnIndex("p7")));
			toolParam.setP8(cursor.getString(cursor.getColumnIndex("p8")));
			toolParam.setP9(cursor.getString(cursor.getColumnIndex("p9")));
			toolParam.setP10(cursor.getString(cursor.getColumnIndex("p10")));
			toolParam.setP11(cursor.getString(cursor.getColumnIndex("p11")));
			toolParam.setP12(cursor.getString(cursor.getColumnIndex("p12")));
			toolParam.setP13(cursor.getString(cursor.getColumnIndex("p13")));
			toolParam.setP14(cursor.getString(cursor.getColumnIndex("p14")));
			toolParam.setP15(cursor.getString(cursor.getColumnIndex("p15")));
			toolParam.setP16(cursor.getString(cursor.getColumnIndex("p16")));
			toolParam.setP17(cursor.getString(cursor.getColumnIndex("p17")));
			toolParam.setP18(cursor.getString(cursor.getColumnIndex("p18")));
			toolParam.setP19(cursor.getString(cursor.getColumnIndex("p19")));
			toolParam.setP20(cursor.getString(cursor.getColumnIndex("p20")));
			params.add(toolParam);
		}
		cursor.close();
		return params;
	}

	/**
	 * Mirror of the save loop: each stored row of this type whose id appears nowhere in paramBeans
	 * is deleted. Stored ids [1, 2, 3] with list ids [1, 3] delete row 2.
	 */
	public void removeStaleToolParams(List<ToolParamBean> paramBeans,
			String toolType) {
		List<ToolParamBean> dbParams = listToolParams(toolType);
		if (paramBeans != null) {
			for (ToolParamBean dbParam : dbParams) {
				int count = 0;
				for (ToolParamBean pb : paramBeans) {
					if (pb.getId() == dbParam.getId()) {
						break;
					}
					count++;
				}
				// not found in the given list
				if (count == paramBeans.size()) {
					dbHelper.getWritableDatabase()
							.execSQL("DELETE FROM apptool WHERE id= ? ",
									new String[] { dbParam.getId() + "" });
				}
			}
		}
	}

	/**
	 * The list always starts with a "-1|" entry, followed by one "id|p1" string per row: id 5 with
	 * p1 "x" gives "5|x". A null p1 is appended as the text "null".
	 */
	public List<String> listToolSummaries(String toolType) {
		List<String> id_summary = new ArrayList<String>();
		id_summary.add("-1|");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"SELECT id , p1 FROM apptool WHERE toolType = ?",
				new String[] { toolType });
		while (cursor.moveToNext()) {
			StringBuffer sb = new StringBuffer();
			sb.append(cursor.getString(0)).append("|")
					.append(cursor.getString(1));
			id_summary.add(sb.toString());
		}
		cursor.close();
		return id_summary;
	}
}
