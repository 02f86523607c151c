/*
 * Wires a two-level spinner pair. The parent spinner is filled from one array resource, and a
 * listener rebuilds the child spinner from a comma-separated entry of a second array whenever a
 * parent item is picked. Depending on the picked item's id, the listener enables or disables the
 * child spinner and the charge input, and turns two labels black or grey. The first selection
 * callback after the listener is attached is skipped, so the initial state stays as set up.
 */
package com.quadano.component.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CalcuateLawsuitChargeHelper {
	
	/**
	 * 初始化
	 * @param parent 父Spinner
	 * @param son 子Spinner
	 * @param arrayId1 父spinner的arrayId
	 * @param arrayId2 子spinner的arrayId
	 */
	public static void builDoubleSpinnerAndEditText(Context context, Spinner parent, Spinner son, 
			int arrayId1, int arrayId2, EditText txt_charge, TextView text_lawsuit_property, TextView client_name_label,
			Button btn_calcuate, LinearLayout txt_accept_wrap, TextView href_lawsuit_charge_deal) {
		
		// The parent must have its items before the listener is attached, because onItemSelected
		// casts them to SpinnerSelectedItem.
		SpinnerFactory.loadFromResource(context, parent, arrayId1);
		DoubleOnItemAndEditTextSelectedListener listener = new DoubleOnItemAndEditTextSelectedListener
			(context, parent, son, arrayId1, arrayId2, txt_charge, text_lawsuit_property, client_name_label, btn_calcuate,
					txt_accept_wrap, href_lawsuit_charge_deal);
		
		parent.setOnItemSelectedListener(listener);
	}
	
	private static class DoubleOnItemAndEditTextSelectedListener implements AdapterView.OnItemSelectedListener{
		
		/**
		 * Starts true so that only the first callback is absorbed; that callback just clears the
		 * flag.
		 */
		private boolean autoInit = true;
		private Context context;
		private Spinner parent;
		private Spinner son;
		private int arrayId1;
		private int arrayId2;
		private EditText txt_charge;
		private TextView text_lawsuit_property;
		private TextView client_name_label;
		private Button btn_calcuate;
		private LinearLayout txt_accept_wrap;
		private TextView href_lawsuit_charge_deal;
		
		public DoubleOnItemAndEditTextSelectedListener(Context context, Spinner parent, Spinner son, 
				int arrayId1, int arrayId2, EditText txt, TextView prop, TextView labl, Button btn, LinearLayout wrap, TextView deal) {
			this.context = context;
			this.parent = parent;
			this.son = son;
			this.arrayId1 = arrayId1;
			this.arrayId2 = arrayId2;
			this.txt_charge = txt;
			this.text_lawsuit_property = prop;
			this.client_name_label = labl;
			this.btn_calcuate = btn;
			this.txt_accept_wrap = wrap;
			this.href_lawsuit_charge_deal = deal;
		}

		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			if (!autoInit) {
				// Every adapter item must be a SpinnerFactory.SpinnerSelectedItem, or this cast
				// fails.
				SpinnerFactory.SpinnerSelectedItem selectItem = (SpinnerFactory.SpinnerSelectedItem)parent.getItemAtPosition(position);
				/**
				 * 这些id对应的子Spinner和金额输入框可编辑
				 */
				Integer[] involvedId = new Integer[]{1, 3, 4, 5};
				Set<Integer> involvedIdSet = new HashSet<Integer>(Arrays.asList(involvedId));
				int itemId = selectItem.getId();
				// Example: itemId 3 is in the set, so the child is rebuilt from entry 2 of
				// arrayId2, and both the child spinner and the charge field become editable.
				if (itemId > 0 && involvedIdSet.contains(itemId)) {
					buildSonSpinner(itemId);
					son.setTag("哈哈哈哈哈哈");
					son.setEnabled(true);
					txt_charge.setEnabled(true);
					text_lawsuit_property.setTextColor(context.getResources().getColor(android.R.color.black));
					client_name_label.setTextColor(context.getResources().getColor(android.R.color.black));
				}
				else if (itemId != -1) {
					// Any other id except -1 (for example 2) still gets its child options, but the
					// child and charge field are locked, the labels greyed, and the calculate
					// button enabled.
					buildSonSpinner(itemId);
					text_lawsuit_property.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
					client_name_label.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
					btn_calcuate.setEnabled(true);
					son.setTag("哈哈哈哈哈哈");
					son.setEnabled(false);
					txt_charge.setEnabled(false);
					
					
				}
				else {
					// Id -1 locks both inputs. The accept wrapper is hidden only when the deal
					// link is also present.
					son.setEnabled(false);
					txt_charge.setEnabled(false);
					if (href_lawsuit_charge_deal != null) {
						href_lawsuit_charge_deal.setVisibility(View.GONE);
						if (txt_accept_wrap != null) {
							txt_accept_wrap.setVisibility(View.GONE);
						}
					}
				}
			}
			else {
				autoInit = false;
			}
		}
		
		/**
		 * Item id n maps to entry n-1 of arrayId2, split on commas. For example, an entry "a,b"
		 * gives two options, and the second one ("b") is preselected.
		 */
		private void buildSonSpinner(int itemId) {
			String[] arrays = this.context.getResources().getStringArray(arrayId2);
			String[] array = arrays[itemId - 1].split(",");
			SpinnerFactory.populateSpinner(context, son, array);
			if (array.length == 2) {
				son.setSelection(1, true);
			}
		}

		public void onNothingSelected(AdapterView<?> arg0) {
		}
		
	}
}
