/*
 * Edits one Charge record: the name button is filled through a date-time picker, the amount is
 * parsed as an integer and the remark is free text. onCreate lays out the views, loads an optional
 * Charge from the intent, fills the inputs and records the starting amount. Save copies the inputs
 * into the Charge and returns it with result -1 only when the amount is positive. Cancel asks for
 * confirmation only when the amount differs from the starting one.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.activity.ClearEditText;
import com.quadano.activity.dateDialog.DateTimeDialog;
import com.quadano.component.widget.DateFormatEnum;
import com.quadano.model.Charge;

public class ChargeRecordActivity extends BaseActivity implements View.OnClickListener
{
	private TextView titleText;
	Button nameButton;
	private ClearEditText amountEdit;
	private EditText remarkEdit;
	private String chargeName = "";
	/**
	 * Last successfully parsed amount; parse failures in readInputs leave it unchanged.
	 */
	private int amount = 0;
	private String remark = "";
	private Charge charge = new Charge();
	/**
	 * True when the intent carried a Charge; on cancel it picks warning_message1 over
	 * warning_message2.
	 */
	private boolean isEditing = false;
	/**
	 * Amount captured at the end of onCreate; cancel compares the current amount against it.
	 */
	int originalAmount;
	
	private void initViews()
	{
		this.titleText = (TextView) findViewById(R.id.title_bar_title);
		this.titleText.setText(this.getString(R.string.txt_charge_info));
		this.nameButton = (Button) findViewById(R.id.case_charge_name);
		this.amountEdit = (ClearEditText) findViewById(R.id.case_charge_sum);
		this.remarkEdit = (EditText) findViewById(R.id.content_case_contacts_edit_input);
		this.bindListeners();
	}
	
	private void setOriginalAmount(int a)
	{
		this.originalAmount=a;
	}
	
	private void bindListeners()
	{
		this.nameButton.setOnClickListener(this);
		this.findViewById(R.id.title_bar_cancel).setOnClickListener(this);
		this.findViewById(R.id.title_bar_save).setOnClickListener(this);
		this.remarkEdit.setOnTouchListener(new RemarkTouchListener(this));
	}
	
	private boolean isAmountChanged(int a)
	{
		return this.originalAmount!=a;
	}
	
	private void collectCharge()
	{
		if (this.charge == null)
		{
			this.charge = new Charge();
		}
		this.readInputs();
		this.charge.setName(this.chargeName);
		this.charge.setAmount(this.amount);
		this.charge.setRemark(this.remark);
	}

	private void showMessageDialog(int messageId)
	{
		new AlertDialog.Builder(this)
								.setMessage(this.getResources().getString(messageId))
								.setPositiveButton("确定", new ChargeRecordExitListener(this))
								.setNegativeButton("取消", new ChargeRecordDismissListener(this)).show();
	}
	
	/**
	 * If the amount text is empty or not an integer, the exception is caught and amount keeps its
	 * previous value; for example, an empty field on a new record leaves 0.
	 */
	private void readInputs()
	{
		this.chargeName = this.nameButton.getText().toString().trim();
		try {
			this.amount = Integer.parseInt(this.amountEdit.getText().toString().trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.remark = this.remarkEdit.getText().toString().trim();
	}
	
	private void fillInputs()
	{
		if (this.charge != null)
		{
			this.chargeName = this.charge.getName();
			this.amount = this.charge.getAmount();
			this.remark = this.charge.getRemark();
			
			this.nameButton.setText(this.chargeName);
			this.amountEdit.setText(this.amount + "");
			this.remarkEdit.setText(this.remark);
		}
	}

	@Override
	public void onClick(View v)
	{
		// A fresh date-time dialog is built on every click, but only the name button shows it,
		// handing the result to ChargeRecordDateListener.
		DateTimeDialog dateDialog = new DateTimeDialog(this, 
				System.currentTimeMillis(),DateFormatEnum.DATE_FORMAT_WITHOUT_SECOND_ZH);
		
		switch (v.getId())
		{
			case R.id.case_charge_name:
				dateDialog.setCallback(new ChargeRecordDateListener(this));
				dateDialog.show();
				break;
			// Only the amount decides whether to warn: a charge opened with 500 and changed to 600
			// asks for confirmation, while an edited remark alone finishes at once.
			case R.id.title_bar_cancel:
				this.readInputs();
				if (this.isAmountChanged(this.amount))
				{
					if (isEditing)
					{
						showMessageDialog(R.string.warning_message1);
					}
					else {
						showMessageDialog(R.string.warning_message2);
						
					}
				}
				else
				{
					this.finish();
				}
				break;
			// The Charge goes back with result -1 only when its amount is positive; 0 or a
			// negative value shows a toast and keeps the screen open.
			case R.id.title_bar_save:
				this.collectCharge();
				if (!(("".equals(this.charge.getAmount())) || (this.charge.getAmount() <= 0)))
				{
					Intent intent = new Intent();
					intent.putExtra("charge", this.charge);
					setResult(-1, intent);
					finish();
				}
				else
				{
					Toast.makeText(this, "抱歉，金额不能为空！", Toast.LENGTH_SHORT).show();
					break;
				}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_case_charge_info);
		
		// Views are looked up before the intent is read because fillInputs writes into them. A
		// missing charge extra sets charge to null, which collectCharge later replaces with a new
		// Charge.
		initViews();
		if (getIntent() != null)
		{
			this.charge = (Charge) getIntent().getSerializableExtra("charge");
			if (this.charge != null)
			{
				this.isEditing = true;
			}
			fillInputs();
		}
		// The baseline is the loaded amount, or 0 for a new record.
		this.setOriginalAmount(this.amount);
	}
}
