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

    WithdrawClickListener(MoneyActivity paramMoneyActivity, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, Dialog paramDialog) {
        this.activity = paramMoneyActivity;
        this.nameView = paramTextView1;
        this.bankCardView = paramTextView2;
        this.bankNameView = paramTextView3;
        this.amountView = paramTextView4;
        this.dialog = paramDialog;
    }

    public void onClick(View paramView) {
        String str1 = this.nameView.getText() + "";
        String str2 = this.bankCardView.getText() + "";
        String str3 = this.bankNameView.getText() + "";
        String str4 = this.amountView.getText() + "";

        if ("".equals(str1))
            ToastUtil.showToast(
                    this.activity, "请输入姓名", Toast.LENGTH_SHORT);
        else if ("".equals(str2))
            ToastUtil.showToast(
                    this.activity, "请输入银行卡", Toast.LENGTH_SHORT);
        else if ("".equals(str3))
            ToastUtil.showToast(
                    this.activity, "请输入银行名称", Toast.LENGTH_SHORT);
        else if ("".equals(str4))
            ToastUtil.showToast(
                    this.activity, "请输入提现金额", Toast.LENGTH_SHORT);
        else if (!isNumber(str4))
            ToastUtil.showToast(
                    this.activity, "请输入提现金额", Toast.LENGTH_SHORT);
        else if (Double.parseDouble(str4) > this.activity.withdrawAmount)
            ToastUtil.showToast(
                    this.activity, "输入金额大于可提取的余额了，不能提现", Toast.LENGTH_SHORT);
        else if (Double.parseDouble(str4) < 100.0D)
            ToastUtil.showToast(
                    this.activity, "输入金额小于100，不能提现", Toast.LENGTH_SHORT);
        else {
            new WithdrawTask(this.activity, str1, str2, str3, str4).execute();
            this.dialog.dismiss();
        }
    }

    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
