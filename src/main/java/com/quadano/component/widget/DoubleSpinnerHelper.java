/*
 * Linking is done once at construction. The setters later restore saved positions, and the
 * level-two setter fills the child itself if it has no adapter yet.
 */
package com.quadano.component.widget;

import android.content.Context;
import android.widget.Spinner;

/**
 * Holds a parent/child spinner pair built by SpinnerFactory.linkSpinners and restores their
 * selections.
 */
public class DoubleSpinnerHelper {
	
	private Context context;
	private Spinner parent;
	private Spinner son;
	private int arrayId1;
	private int arrayId2;

	public DoubleSpinnerHelper(Context context, Spinner parent, Spinner son, 
			int arrayId1, int arrayId2) {
		this.context = context;
		this.parent = parent;
		this.son = son;
		this.arrayId1 = arrayId1;
		this.arrayId2 = arrayId2;
		SpinnerFactory.linkSpinners(context, parent, son, arrayId1, arrayId2);
	}
	
	public void setLevelOneSelection(int selection) {
		if (parent.getAdapter() != null) {
			parent.setSelection(selection, true);
		}
	}
	
	public void setLevelTwoSelection(int selection) {
		if (son.getAdapter() != null) {
			son.setSelection(selection, true);
		}
		else {
			// The child is filled from the arrayId2 entry at the parent position minus one. For
			// example, position 1 reads entry 0, so the parent must already be past position 0.
			String[] arrays = this.context.getResources().getStringArray(arrayId2);
			String[] array = arrays[parent.getSelectedItemPosition() - 1].split(",");
			SpinnerFactory.populateSpinner(context, son, array);
			
			son.setSelection(selection, true);
		}
		
	}
}
