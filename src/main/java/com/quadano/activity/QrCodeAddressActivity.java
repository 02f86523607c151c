/*
 * Lets the user pick a province and then a city from a local SQLite area database, showing one
 * level at a time in a single list, and then edit a free-text address. Each pick is written both
 * to the QR-card preferences and, through LawyerService, for the logged-in lawyer. Picking a
 * higher level clears the lower ones. When a query returns too few rows to go on, the list is
 * hidden and the address field and save button appear. Back compares the field with the value
 * loaded at that moment and asks before dropping a change.
 */
package com.quadano.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.quadano.R;
import com.quadano.component.adapter.AreaListAdapter;
import com.quadano.component.sharedPreferences.QrCodeLawyerInfoSP;
import com.quadano.component.widget.MyTextChangeWatcher;
import com.quadano.service.LawyerService;
import com.quadano.util.AreasUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QrCodeAddressActivity extends BaseActivity implements
		View.OnClickListener {
	private QrCodeLawyerInfoSP sp;
	private Button btn_back;
	private Button btn_save;
	private EditText txt_address;
	private ListView list_area;
	/**
	 * Advanced by clickItem only when the next level has rows. onItemClick reads it to decide
	 * which preference key and which service update a tap belongs to.
	 */
	private int thisLevel = 1;// 级别，1：省，2：市，3：区
	/**
	 * Set only when the address field is shown; until then it stays null.
	 */
	private String oldTxtAddress;
	private LawyerService lawyerService;
	private ScrollView case_list_scroll_view;

	private SQLiteDatabase database;
	/**
	 * Rows currently shown in the list. onItemClick indexes it by position, so it must always be
	 * the list the current adapter was built from.
	 */
	private List<Map<String, Object>> datas;

	/**
	 * Map keys for each row: the area's id, its parent's id (0 for provinces), and its display
	 * name.
	 */
	public final static String field_id = "id";
	public final static String field_pid = "pid";
	public final static String field_value = "value";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_address);
		lawyerService = new LawyerService(this);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);
		txt_address = (EditText) findViewById(R.id.txt_address);
		list_area = (ListView) findViewById(R.id.list_area);
		case_list_scroll_view = (ScrollView) findViewById(R.id.case_list_scroll_view);
		sp = new QrCodeLawyerInfoSP(this);
		database = AreasUtil.getDataBase(this);
		// Code "0" loads the top level, which is the provinces.
		datas = getDatas("0");
		BaseAdapter adapter = new AreaListAdapter(this, datas);
		list_area.setAdapter(adapter);
		list_area.setOnItemClickListener(itemClickListener);
		// Deferred with post so the scroll runs after the list has been laid out, rather than
		// inside onCreate before the views have a size.
		case_list_scroll_view.post(new Runnable() {
			@Override
			public void run() {
				case_list_scroll_view.pageScroll(View.FOCUS_UP);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		lawyerService.onDestory();
	}

	/**
	 * 加载数据
	 */
	private List<Map<String, Object>> getDatas(String belongCode) {
		// Code "0" reads active provinces. Any other code is treated as a province id and reads
		// that province's active cities, so for example "11" returns every city row with N_PROVID
		// 11. Each row becomes a map keyed by the three field_ constants.
		List<Map<String, Object>> datas;
		if (belongCode.equals("0")) {
			String sql = "SELECT N_PROVID, S_PROVNAME FROM fls_province WHERE S_STATE = 1";

			Cursor cur = database.rawQuery(sql, null);
			if (cur != null) {
				datas = new ArrayList<Map<String, Object>>();
				while (cur.moveToNext()) {
					Map<String, Object> data = new HashMap<String, Object>();
					data.put(field_id,
							cur.getInt(cur
									.getColumnIndex("N_PROVID")));
					data.put(
							field_pid,
							0);
					data.put(field_value, cur.getString(cur
							.getColumnIndex("S_PROVNAME")));
					datas.add(data);
				}
			} else {
				datas = null;
			}
		} else {
			String sql = "SELECT N_CITYID, S_CITYNAME, N_PROVID FROM fls_city WHERE N_PROVID = ? AND S_STATE = 1";

			String[] selectionArgs = { belongCode };
			Cursor cur = database.rawQuery(sql, selectionArgs);
			// Unlike the province branch, this list is created before the null check, so this
			// branch returns an empty list rather than null.
			datas = new ArrayList<Map<String, Object>>();
			if (cur != null) {
				while (cur.moveToNext()) {
					Map<String, Object> data = new HashMap<String, Object>();
					data.put(field_id,
							cur.getInt(cur
									.getColumnIndex("N_CITYID")));
					data.put(
							field_pid,
							cur.getInt(cur
											.getColumnIndex("N_PROVID")));
					data.put(field_value, cur.getString(cur
							.getColumnIndex("S_CITYNAME")));
					datas.add(data);
				}
			}
		}

		return datas;
	}

	/**
	 * True only when the list holds two or more rows. A single row, or an empty or null list,
	 * counts as the last level and sends clickItem to the address form.
	 */
	private boolean hasChild() {
		boolean hasChild;
		if (datas != null && datas.size() > 1) {
			hasChild = true;
		} else {
			hasChild = false;
		}
		return hasChild;
	}

	/**
	 * Loads the children of the tapped area. It then either shows them as the next level or, when
	 * hasChild is false, switches the screen to the address editor.
	 */
	private void clickItem(String belongCode) {
		// Replaces the shared list before hasChild reads it, so the decision is made on the new
		// level.
		datas = getDatas(belongCode);

		if (hasChild()) {
			BaseAdapter adapter = new AreaListAdapter(this, datas);
			list_area.setAdapter(adapter);
			list_area.setOnItemClickListener(itemClickListener);
			case_list_scroll_view.pageScroll(View.FOCUS_UP);
			// The level only grows here, so a tap that reaches the address form leaves it
			// unchanged.
			thisLevel++;
		} else {
			ImageView img_top_banner = (ImageView) findViewById(R.id.topBanner);
			img_top_banner.setImageResource(R.drawable.banner_td_address);

			BaseAdapter adapter = new AreaListAdapter(this, datas);
			list_area.setAdapter(adapter);
			list_area.setVisibility(View.GONE);

			// The saved address is loaded before oldTxtAddress is taken, so back compares edits
			// against that stored value. The watcher is added after setText, so loading the value
			// does not count as an edit.
			txt_address.setText(sp.getAddress());
			oldTxtAddress = txt_address.getText().toString();
			txt_address.addTextChangedListener(new MyTextChangeWatcher(this,
					R.id.btn_save));
			txt_address.setVisibility(View.VISIBLE);
			btn_save.setVisibility(View.VISIBLE);
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Must read datas before clickItem replaces it below.
			Map<String, Object> data = datas.get(position);
			if (data != null) {
				int tid = (Integer) data.get(field_id);
				String value = "" + data.get(field_value);
				// A province pick stores the name, clears city and district, stores the province
				// id and resets the city id to -1. A city pick stores the city name and clears the
				// district. A level 3 pick only stores the district name.
				if (thisLevel == 1) {
					sp.updateAttrValue("province", value);
					ImageView img_top_banner = (ImageView) findViewById(R.id.topBanner);
					img_top_banner.setImageResource(R.drawable.banner_city);
					sp.removeAttr("city");
					sp.removeAttr("district");
					lawyerService.updateLawyerProvinceId(
							lawyerService.getLoginLawyerKey(), tid);
					lawyerService.updateLawyerCityId(
							lawyerService.getLoginLawyerKey(), -1);
				} else if (thisLevel == 2) {
					sp.updateAttrValue("city", value);
					sp.removeAttr("district");
					lawyerService.updateLawyerCityId(
							lawyerService.getLoginLawyerKey(), tid);
				} else if (thisLevel == 3) {
					sp.updateAttrValue("district", value);
				}
				// The tapped id becomes the parent code for the next query; e.g. province id 11
				// loads the cities with N_PROVID 11.
				clickItem(""+data.get(field_id));
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			String newTextAddress = txt_address.getText().toString();
			if (StringUtil.isNullOrBlank(newTextAddress)) {
				// 没有输入任何值，就判断原本是否为空。如果原本为空，就是什么也不用保存，直接回到之前的页面。如果原本不为空，就说明是有删除内容，询问是否保存。
				if (!StringUtil.isNullOrBlank(oldTxtAddress)) {
					// 询问是否保存。
					Dialog alertDialog = new AlertDialog.Builder(this)
							.setMessage("你有更改内容，是否保存？")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// 如果文本框不是空，则保存。
											save();
											setResult(Activity.RESULT_OK,
													getIntent());
											finish();
										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// 不保存，直接回到之前页面
											setResult(Activity.RESULT_CANCELED,
													getIntent());
											finish();
										}
									}).create();
					alertDialog.show();
				} else {
					// 如果原本为空，则直接退出，不需要询问。
					finish();
				}
			} else if (!newTextAddress.equals(oldTxtAddress)) {
				// 如果有修改，则询问。
				Dialog alertDialog = new AlertDialog.Builder(this)
						.setMessage("你有更改内容，是否保存？")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// 如果文本框不是空，则保存。
										save();
										setResult(Activity.RESULT_OK,
												getIntent());
										finish();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// 不保存，直接回到之前页面
										setResult(Activity.RESULT_CANCELED,
												getIntent());
										finish();
									}
								}).create();
				alertDialog.show();
			} else {
				// 如果没有修改，则直接结束。
				finish();
			}
			break;

		case R.id.btn_save:
			save();
			break;
		}
	}

	/**
	 * A blank address is neither stored in preferences nor sent to the service, yet the screen
	 * still returns RESULT_OK and closes.
	 */
	private void save() {
		String address = txt_address.getText().toString();
		if (!StringUtil.isNullOrBlank(address)) {
			sp.updateAttrValue("address", address);
			lawyerService.updateLawyerAddress(
					lawyerService.getLoginLawyerKey(), address);
		}
		setResult(Activity.RESULT_OK);
		finish();
	}
}
