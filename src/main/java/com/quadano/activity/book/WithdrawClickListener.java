/*
 * Checks the withdraw dialog's form when its confirm control is tapped. If every check passes, it
 * starts a WithdrawTask and closes the dialog. Checks run in order and stop at the first failure
 * with a toast, so the dialog stays open for correction.
 */
package com.quadano.activity.book;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class WithdrawClickListener implements View.OnClickListener {
	final MoneyActivity activity;
	private final TextView nameView;
    private final TextView bankCardView;
    private final TextView bankNameView;
    private final TextView amountView;
    private final Dialog dialog;

    WithdrawClickListener(MoneyActivity moneyActivity, TextView nameText, TextView bankCardText, TextView bankNameText, TextView amountText, Dialog withdrawDialog) {
        this.activity = moneyActivity;
        this.nameView = nameText;
        this.bankCardView = bankCardText;
        this.bankNameView = bankNameText;
        this.amountView = amountText;
        this.dialog = withdrawDialog;
    }

    public void onClick(View view) {
        // Appending an empty string turns each CharSequence into a String.
        String accountName = this.nameView.getText() + "";
        String bankAccount = this.bankCardView.getText() + "";
        String bankName = this.bankNameView.getText() + "";
        String amount = this.amountView.getText() + "";

        // These are emptiness checks only, so text made of spaces passes.
        if ("".equals(accountName))
            ToastUtil.showToast(
                    this.activity, "请输入姓名", Toast.LENGTH_SHORT);
        else if ("".equals(bankAccount))
            ToastUtil.showToast(
                    this.activity, "请输入银行卡", Toast.LENGTH_SHORT);
        else if ("".equals(bankName))
            ToastUtil.showToast(
                    this.activity, "请输入银行名称", Toast.LENGTH_SHORT);
        else if (!isNumber(amount))
            ToastUtil.showToast(
                    this.activity, "请输入提现金额", Toast.LENGTH_SHORT);
        else if (Double.parseDouble(amount) > this.activity.withdrawAmount)
            ToastUtil.showToast(
                    this.activity, "输入金额大于可提取的余额了，不能提现", Toast.LENGTH_SHORT);
        else if (Double.parseDouble(amount) < 100.0D)
            ToastUtil.showToast(
                    this.activity, "输入金额小于100，不能提现", Toast.LENGTH_SHORT);
        else {
            // Reached with a parseable amount between 100 and the activity's withdrawAmount, both
            // ends included. For example, 150 with a balance of 500 gets here, while 80 fails the
            // minimum and 600 fails the balance check.
            new WithdrawTask(this.activity, accountName, bankAccount, bankName, amount).execute();
            this.dialog.dismiss();
        }
    }

    /**
     * True when Double.parseDouble accepts the text, so forms such as 1e3 or a number with
     * surrounding spaces also count.
     */
    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
