/*
 * Confirms the number typed into the detail dialog's EditText. Blank text just closes the dialog;
 * otherwise the trimmed text is parsed and passed with the result view to recalculateItem.
 */
package com.quadano.activity.tools;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quadano.util.ValidationUtils;

class DetailInputConfirmListener implements View.OnClickListener {
    final CompoDetailActivity activity;
	private final EditText input;
	private final TextView resultView;

    DetailInputConfirmListener(CompoDetailActivity act, EditText input, TextView resultView) {
        this.activity = act;
        this.input=input;
        this.resultView=resultView;
        
    }

    @Override
    public void onClick(View v) {
        String userInputText = input.getText().toString().trim();
        if (ValidationUtils.isBlank(userInputText)) {
            activity.inputDialog.cancel();
        } else {
            int userInput = Integer.parseInt(userInputText);
            // Zero or a negative value skips recalculation, but the dialog still closes.
            if (userInput > 0) {
                activity.recalculateItem(resultView,userInput);
            }
            activity.inputDialog.cancel();
        }
    }
}
