/*
 * Keeps an editable list of court-session rows inside a container layout. Each row is inflated
 * from flagment_lawsuit_add_time and holds an open date, a remind date, an address, a remind
 * checkbox and a delete control. Each row's views are wrapped in an OpenCourtTime held in
 * openCourtTimes, in the same order as the container's children. Rows come either one at a time
 * from the add button or all at once from loadOpenCourtTime, which replaces whatever was shown.
 * Titles are renumbered after every add or delete. One shared text watcher, tied to btn_save,
 * observes every row's date and address fields, and allCanSave checks that rows with a reminder
 * also have an open date.
 */
package com.quadano.activity.cases.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.component.temp.lawservice.JudgeTempVariables;
import com.quadano.component.widget.MyDateTimeFactory;
import com.quadano.component.widget.MyTextChangeWatcher;
import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.model.bo.OpenCourtTime;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.GUIDUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OpenCourtTimeGroupHelper {
    private Activity ctx;
    private LinearLayout openCourtTime_container;
    private RelativeLayout btn_addOpenCourtTime;
    /**
     * Kept parallel to the views in openCourtTime_container. setTitle numbers rows by this list's
     * order.
     */
    private List<OpenCourtTime> openCourtTimes = new ArrayList<OpenCourtTime>();
    private LawyerServiceTypeConstant type;
    private MyTextChangeWatcher textChangeWatcher;
    public OpenCourtTimeGroupHelper(Activity ctx, LinearLayout openCourtTime_container,
            RelativeLayout btn_addOpenCourtTime, LawyerServiceTypeConstant type) {
        this.ctx = ctx;
        this.openCourtTime_container = openCourtTime_container;
        this.btn_addOpenCourtTime = btn_addOpenCourtTime;
        this.type=type;
        btn_addOpenCourtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOpenCourtTime();
            }
        });
        // A single watcher instance is shared by all rows, created with the save button's id.
        textChangeWatcher = new MyTextChangeWatcher(ctx, R.id.btn_save);
    }

    /**
     * The title number is taken from the list size before the row is added. For example, with two
     * rows present the new one is titled "开庭时间3". A new row gets a fresh random GUID as its key.
     */
    protected void addOpenCourtTime() {
        final View openCourtTimePiece = LayoutInflater.from(ctx).inflate(R.layout.flagment_lawsuit_add_time, null, false);
        int num = openCourtTimes.size();
        TextView txt_startTime = (TextView)openCourtTimePiece.findViewById(R.id.txt_startTime);
        txt_startTime.setText("开庭时间"+(num+1));
        
        Button btn_notifyDate = (Button)openCourtTimePiece.findViewById(R.id.btn_notifyDate);
        new MyDateTimeFactory(ctx, btn_notifyDate).build();
        btn_notifyDate.addTextChangedListener(textChangeWatcher);
        
        Button btn_chooseDate  = (Button)openCourtTimePiece.findViewById(R.id.btn_chooseDate);
        new MyDateTimeFactory(ctx, btn_chooseDate).build();
        btn_chooseDate.addTextChangedListener(textChangeWatcher);
        
        TextView txt_address  = (TextView)openCourtTimePiece.findViewById(R.id.txt_address);
        txt_address.addTextChangedListener(textChangeWatcher);
        
        CheckBox ckbox_remind = (CheckBox)openCourtTimePiece.findViewById(R.id.ckbox_remind);
        
        TextView btn_deleteRemindTime = (TextView)openCourtTimePiece.findViewById(R.id.btn_deleteRemindTime);
        
        // New rows are built with their inflated view, while loaded rows are built with their
        // stored remindTimeKey instead.
        final OpenCourtTime openCourtTime= new OpenCourtTime(txt_startTime, btn_chooseDate, btn_notifyDate, btn_deleteRemindTime, ckbox_remind,openCourtTimePiece,txt_address);
        String key=GUIDUtil.genRandomGUID();
        openCourtTime.setKey(key);
        btn_deleteRemindTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOpenCourtTime(openCourtTime,openCourtTimePiece);
            }
        });
        openCourtTimes.add(openCourtTime);
        openCourtTime_container.addView(openCourtTimePiece);
        setTitle();
    }

    /**
     * Rewrites every title from 1 in list order. For example, deleting the second of three rows
     * leaves titles 1 and 2.
     */
    protected void setTitle() {
        int i=1;
        for (OpenCourtTime openCourtTime : openCourtTimes) {
            openCourtTime.getTitle().setText("开庭时间"+i);
            i++;
        }
    }

    /**
     * Enables save, removes the row from both the container and the list, passes the row and the
     * service type to JudgeTempVariables.deleteRemindTime, and then renumbers the remaining rows.
     */
    protected void deleteOpenCourtTime(OpenCourtTime openCourtTime, View view) {
        ((Button)ctx.findViewById(R.id.btn_save)).setEnabled(true);
        openCourtTime_container.removeView(view);
        openCourtTimes.remove(openCourtTime);
        JudgeTempVariables.deleteRemindTime(type,openCourtTime);
        setTitle();
    }

    /**
     * Clears all rows first, so a null or empty list leaves the container empty. Stored texts are
     * set before the watcher is attached, so filling the fields does not notify the watcher. A
     * row's checkbox is checked when its ifRemind value is greater than zero.
     */
    public void loadOpenCourtTime(List<RemindTimeDO> beans) {
        openCourtTimes.clear();
        openCourtTime_container.removeAllViews();
        if(beans!=null&&beans.size()>0){
            int num=1;
            for (RemindTimeDO remindTime : beans) {
                final View openCourtTimePiece = LayoutInflater.from(ctx).inflate(R.layout.flagment_lawsuit_add_time,
                        null, false);
                TextView txt_startTime = (TextView) openCourtTimePiece.findViewById(R.id.txt_startTime);
                txt_startTime.setText("开庭时间" + num);

                Button btn_notifyDate = (Button) openCourtTimePiece.findViewById(R.id.btn_notifyDate);
                new MyDateTimeFactory(ctx, btn_notifyDate).build();
                btn_notifyDate.setText(remindTime.getRemindTime());

                Button btn_chooseDate = (Button) openCourtTimePiece.findViewById(R.id.btn_chooseDate);
                new MyDateTimeFactory(ctx, btn_chooseDate).build();
                btn_chooseDate.setText(remindTime.getOpenCourtTime());

                TextView txt_address = (TextView) openCourtTimePiece.findViewById(R.id.txt_address);
                txt_address.setText(remindTime.getExpandNote());
                
                TextView btn_deleteRemindTime = (TextView) openCourtTimePiece.findViewById(R.id.btn_deleteRemindTime);
                
                CheckBox ckbox_remind = (CheckBox) openCourtTimePiece.findViewById(R.id.ckbox_remind);
                ckbox_remind.setChecked(remindTime.getIfRemind()>0);
                final OpenCourtTime openCourtTime =new OpenCourtTime(txt_startTime, btn_chooseDate, btn_notifyDate, btn_deleteRemindTime, ckbox_remind,remindTime.getRemindTimeKey(),txt_address);
                btn_deleteRemindTime.setOnClickListener (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOpenCourtTime(openCourtTime,openCourtTimePiece);
                    }
                });
                
                btn_notifyDate.addTextChangedListener(textChangeWatcher);
                btn_chooseDate.addTextChangedListener(textChangeWatcher);
                txt_address.addTextChangedListener(textChangeWatcher);
                openCourtTime_container.addView(openCourtTimePiece);
                openCourtTimes.add(openCourtTime);
                num++;
            }
        }
    }

    /**
     * Returns the live list, so changes made through it also change the rows this helper tracks.
     */
    public List<OpenCourtTime> getOpenCourtTimes() {
        return openCourtTimes;
    }

    /**
     * A row with a blank remind date is skipped. A row with a remind date but a blank open date
     * makes the result false. For example, rows (open "O", remind "R") and (open blank, remind
     * "R") give false. No rows gives true.
     */
    public boolean allCanSave() {
        if(openCourtTimes!=null&&openCourtTimes.size()>0){
            for (OpenCourtTime openCourtTime : openCourtTimes) {
                String openTime=openCourtTime.getOpenDate().getText().toString();
                String remindTime=openCourtTime.getRemindDate().getText().toString();
                if(StringUtil.isNullOrBlank(remindTime)){
                    continue;
                }
                else if(StringUtil.isNullOrBlank(openTime)){
                    return false;
                }
            }
        }
        return true;
    }
}
