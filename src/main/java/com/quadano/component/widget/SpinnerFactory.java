package com.quadano.component.widget;

import com.quadano.R;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.quadano.component.helper.ArrayResourceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpinnerFactory {
	
	public static int itemIds[] = new int[]{-1, R.array.bussinessArea2_1, R.array.bussinessArea2_2, R.array.bussinessArea2_3, R.array.bussinessArea2_4};
	
	/**
	 * Entries of the string array must use the "id" or "id|text" form that populateSpinner parses.
	 */
	public static void loadFromResource(Context ctx, Spinner spinner, int resourceId) {
		populateSpinner(ctx, spinner, ctx.getResources().getStringArray(resourceId));
	}

	/**
	 * Fills the source spinner, then attaches a listener that refills the target spinner from
	 * targetResourceId whenever the source selection changes.
	 */
	public static void linkSpinners(Context ctx, Spinner srcSpinner, Spinner targetSpinner, int srcResourceId, int targetResourceId) {
		loadFromResource(ctx, srcSpinner, srcResourceId);
		srcSpinner.setOnItemSelectedListener(new LinkedChildSpinnerListener(ctx, srcSpinner, targetSpinner, srcResourceId, targetResourceId));
	}

	/**
	 * The text of the "id|text" entry whose id is the given one, "" when none matches.
	 */
	public static String getSpinnerTextById(Context ctx, int resourceId, int id) {
		return ArrayResourceUtil.getValueByKey(ctx, resourceId, String.valueOf(id));
	}

	/**
	 * The second-level text: parentId picks the array among resourceIds, id the entry in it.
	 */
	public static String getLevel2SpinnerTextById(Context ctx, int[] resourceIds, int parentId, int id) {
		if (parentId <= 0 || parentId >= resourceIds.length) {
			return "";
		}
		return getSpinnerTextById(ctx, resourceIds[parentId], id);
	}

	public static void populateSpinner(Context ctx, Spinner spinner, String[] items) {
		List<SpinnerSelectedItem> spinnerObjects = new ArrayList<SpinnerSelectedItem>();
		
		// Null or empty input returns early and leaves the spinner's current adapter in place.
		if (items == null || items.length <= 0) {
			return;
		}
		// Each entry is either "id" or "id|text"
		for (int i = 0; i < items.length; i++) {
			// "3|Foo" gives id 3 with text "Foo", and "3" gives id 3 with empty text. A
			// non-numeric id makes Integer.parseInt throw NumberFormatException.
			String[] item = items[i].split("\\|");
			SpinnerSelectedItem selectedItem = null;
			if (item.length == 1) {
				selectedItem = new SpinnerSelectedItem(Integer.parseInt(item[0]), "");
			} else if (item.length == 2) {
				selectedItem = new SpinnerSelectedItem(Integer.parseInt(item[0]), item[1]);
			}
			spinnerObjects.add(selectedItem);
		}

		// Create an ArrayAdapter using the parsed items
		ArrayAdapter<SpinnerSelectedItem> adapter = new ArrayAdapter<SpinnerSelectedItem>(ctx, R.layout.simple_spinner_item, spinnerObjects);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(R.layout.simple_spinner_item_drop);
		// Apply the adapter to the spinner
		spinner.setAdapter(adapter);
		
	}

	public static class SpinnerSelectedItem implements Serializable {

		private static final long serialVersionUID = -1456483050244873088L;
		private Integer id;
		private String text;

		public SpinnerSelectedItem() {
		}

		public SpinnerSelectedItem(Integer id, String text) {
			this.id = id;
			this.text = text;
		}

		public Integer getId() {
			return id;
		}

		public String getText() {
			return text;
		}

		/**
		 * ArrayAdapter shows each item's toString(), so the text is what the spinner displays.
		 */
		@Override
		public String toString() {
			return text;
		}
	}
}
