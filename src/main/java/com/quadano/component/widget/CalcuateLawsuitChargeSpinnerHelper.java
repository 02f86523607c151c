/*
 * Stores the widgets of a lawsuit-charge spinner pair and hands all of them to
 * CalcuateLawsuitChargeHelper at construction for wiring. Afterwards it restores saved positions
 * on either level.
 */
package com.quadano.component.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class CalcuateLawsuitChargeSpinnerHelper {
	
	private Context context;
	private Spinner parent;
	private Spinner son;
	private int arrayId1;
	private int arrayId2;
	private EditText txt_charge;
	private TextView text_lawsuit_property;
	private TextView client_name_label;
	private Button btn_calcuate;

	public CalcuateLawsuitChargeSpinnerHelper(Context context, Spinner parent, Spinner son, 
			int arrayId1, int arrayId2, EditText txt_charge, TextView text_lawsuit_property, TextView client_name_label,
			Button btn_calcuate, LinearLayout txt_accept_wrap, TextView href_lawsuit_charge_deal) {
		this.context = context;
		this.parent = parent;
		this.son = son;
		this.arrayId1 = arrayId1;
		this.arrayId2 = arrayId2;
		this.txt_charge = txt_charge;
		this.text_lawsuit_property = text_lawsuit_property;
		this.client_name_label = client_name_label;
		this.btn_calcuate = btn_calcuate;
		// The accept wrapper and deal link are not stored here; only the helper's listener keeps
		// them.
		CalcuateLawsuitChargeHelper.builDoubleSpinnerAndEditText(context, parent, son, arrayId1, arrayId2, 
				txt_charge, text_lawsuit_property, client_name_label, btn_calcuate, txt_accept_wrap, href_lawsuit_charge_deal);
	}
	
	public void setLevelOneSelection(int selection) {
		// Selection is skipped while the parent has no adapter, because there is nothing to select
		// yet.
		if (parent.getAdapter() != null) {
			parent.setSelection(selection, true);
		}
	}
	
	public void setLevelTwoSelection(int selection) {
		if (son.getAdapter() != null) {
			son.setSelection(selection, true);
		}
		else {
			// When the child has no adapter yet, it is filled here from the entry at the parent's
			// selected position minus one. For example, parent position 2 reads entry 1, so the
			// parent must sit at position 1 or higher.
			String[] arrays = this.context.getResources().getStringArray(arrayId2);
			String[] array = arrays[parent.getSelectedItemPosition() - 1].split(",");
			SpinnerFactory.populateSpinner(context, son, array);
			
			son.setSelection(selection, true);
		}
		
	}
}
