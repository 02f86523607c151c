/*
 * Lets the user pick a DOC or PDF file from one of two lists on a single screen. onCreate reads
 * the "fileOpenType" extra and calls select_doc for "1" or select_pdf for any other value. Each
 * select method shows its list, creates or refreshes its adapter, and starts a new background scan
 * thread. loadHandler holds a DocPdfHandler tied to this activity, and onDestroy resets
 * FileScanner.searching to 0.
 */
package com.quadano.activity.book;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadano.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocPdfActivity extends Activity {

	TextView titleView;
	Button backButton;

	RelativeLayout pickerLayout;
	LinearLayout fileListLayout;

	/** Doc文档列表 **/
	private ListView docListView;
	List<File> docFiles = new ArrayList<File>();// 文档
	private FileListAdapter docAdapter = null;

	/** PDF文档列表 **/
	private ListView pdfListView;
	List<File> pdfFiles = new ArrayList<File>();// PDF
	private FileListAdapter pdfAdapter = null;

	/**
	 * Records which list is showing: 1 is DOC and 2 is PDF. It is set by select_doc and
	 * select_pdf.
	 */
	int fileType = 1;// 1：Doc 2：PDF

	Handler loadHandler = new DocPdfHandler(this);

	/**
	 * 重新设置Doc列表
	 */
	final void refreshDocList() {
		// The adapter is created once, over the live docFiles list, and gets the item listener at
		// that point. Later calls only notify it, so new entries must go into docFiles itself
		// rather than into a replacement list.
		if (docAdapter == null) {
			docAdapter = new FileListAdapter(this, docFiles);
			docListView.setAdapter(docAdapter);
			docListView.setOnItemClickListener(new DocItemClickListener(this));
		} else
			docAdapter.notifyDataSetChanged();
	}

	/**
	 * 重新设置PDF列表
	 */
	final void refreshPdfList() {
		// Same pattern as refreshDocList, over the live pdfFiles list.
		if (pdfAdapter == null) {
			pdfAdapter = new FileListAdapter(this, pdfFiles);
			pdfListView.setAdapter(pdfAdapter);
			pdfListView.setOnItemClickListener(new PdfItemClickListener(this));
		} else
			pdfAdapter.notifyDataSetChanged();

	}

	/**
	 * Sorts the given list in place with FileDateComparator. Any exception is printed and
	 * swallowed.
	 */
	public void sortFiles(List<File> files) {
		try {
			Collections.sort(files, new FileDateComparator(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_customform_doc_pdf);

		this.titleView = (TextView) findViewById(R.id.file_title_name);
		this.titleView.setText("文件选择");
		this.backButton = (Button) findViewById(R.id.back_btn);
		this.backButton.setOnClickListener(new CloseClickListener(this));

		// 菜单
		pickerLayout = (RelativeLayout) findViewById(R.id.file_picker);
		// 列表
		fileListLayout = (LinearLayout) findViewById(R.id.file_list);
		// 隐藏
		fileListLayout.setVisibility(View.GONE);
		// 显示菜单
		pickerLayout.setVisibility(View.VISIBLE);

		// doc列表
		docListView = (ListView) findViewById(R.id.docListView);
		// pdf列表
		pdfListView = (ListView) findViewById(R.id.pdfListView);
		// 自带的默认回弹效果取消
		docListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		pdfListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		String openType = getIntent().getStringExtra("fileOpenType");

		// "1" opens the DOC list. Any other value, including a missing extra (null), opens the PDF
		// list.
		if ("1".equals(openType)) {
			select_doc(null);
		} else {
			select_pdf(null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets FileScanner.searching to 0 whenever the screen is destroyed.
		FileScanner.searching = 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On a touch-down, hides the soft keyboard if a focused view has a window token.
		if (event.getAction() == MotionEvent.ACTION_DOWN && null != this.getCurrentFocus()
				&& this.getCurrentFocus().getWindowToken() != null) {
			InputMethodManager mInputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
			mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * view may be null when called from onCreate. Each call starts a fresh scan thread.
	 */
	public void select_doc(View view) {
		fileType = 1;
		titleView.setText("DOC文件选择");
		fileListLayout.setVisibility(View.VISIBLE);
		pickerLayout.setVisibility(View.GONE);
		docListView.setVisibility(View.VISIBLE);
		pdfListView.setVisibility(View.GONE);
		refreshDocList();

		new Thread(new DocScanRunnable(this)).start();

	}

	public void select_pdf(View view) {
		fileType = 2;
		titleView.setText("PDF文件选择");
		fileListLayout.setVisibility(View.VISIBLE);
		pickerLayout.setVisibility(View.GONE);
		docListView.setVisibility(View.GONE);
		pdfListView.setVisibility(View.VISIBLE);
		refreshPdfList();
		// A new scan thread starts on every call, just as in select_doc.
		new Thread(new PdfScanRunnable(this)).start();
	}

}
