/*
 * Demo screen that writes the text of an EditText to a private file named data.txt in app internal
 * storage and reads it back into a TextView. One listener class handles both buttons by switching
 * on the clicked view id. saveFile and readFile each take a stream the caller has already opened
 * and always close it, so the caller must not reuse it.
 */
package com.quadano.activity.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class TestListActivity extends Activity {

	private ArrayList<HashMap<String, Object>> mCaseList = null;
	private Button writeButton = null;
	private Button readButton = null;
	private EditText editText = null;
	private TextView readResult = null;
	/**
	 * 创建程序
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_list);
		writeButton = (Button) this.findViewById(R.id.writeButton);
		readButton = (Button) this.findViewById(R.id.readButton);
		editText = (EditText) this.findViewById(R.id.write_str);
		readResult = (TextView) this.findViewById(R.id.readResultButton);
		writeButton.setOnClickListener(new MyOnClickListener());
		readButton.setOnClickListener(new MyOnClickListener());
	}

	/**
	 * 按钮点击事件类
	 */
	private class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch(id) {
			case R.id.writeButton:
				//本地的文件路径和访问方式（只有本程序能访问这个文件）
				try {
					// MODE_PRIVATE replaces any earlier contents of data.txt rather than appending
					// to them.
					OutputStream out = TestListActivity.this.getApplicationContext().openFileOutput("data.txt", Context.MODE_PRIVATE);
					saveFile(out, editText.getText().toString());
					Toast.makeText(TestListActivity.this, "已经保存成功！", Toast.LENGTH_LONG).show();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				break;
			case R.id.readButton:
				try {
					// Reading before anything has been saved throws FileNotFoundException, which
					// is only printed, so the result text stays unchanged.
					FileInputStream in = TestListActivity.this.getApplicationContext().openFileInput("data.txt");
					String result = readFile(in);
					readResult.setText("读取成功！" + result);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}
	/**
	 * 向（手机的）程序内部存储保存文件
	 * @param out
	 * @param data
	 */
	private void saveFile(OutputStream out, String data) {
		try {
			// getBytes uses the platform default charset, which matches the default-charset
			// InputStreamReader in readFile.
			out.write(data.getBytes());
		} catch (IOException e) {
			Log.e("testList", "出错了======", e);
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 读取文件数据
	 */
	private String readFile(FileInputStream in) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			StringBuffer result = new StringBuffer();
			String temp = new String();
			// readLine strips line breaks and nothing puts them back, so saved text of a, newline,
			// b reads back as "ab".
			while ((temp = reader.readLine()) != null) {
				result.append(temp);
			}
			return result.toString();
		} catch (IOException e) {
			Log.e("testList", "读取文件出现异常！", e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Reached only when reading threw an IOException.
		return null;
	}
	
	
}
