/*
 * Shows a list of Court records as rows built from the court_listitem layout. getView inflates a
 * row only when no recycled view is given, caches its child views in a CourtRowHolder stored as
 * the view tag, and otherwise reuses that holder. Each call then rewrites every field it uses, so
 * a recycled row keeps no stale text, colours or visibility. Rows that DateUtil.compareToNow
 * reports as past are greyed out. The first such row after a non-past row, or a past row at
 * position 0, also shows the section layout.
 */
package com.quadano.component.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.model.Court;
import com.quadano.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 庭调列表Adapter
 *
 */
public class CourtAdapter extends BaseAdapter {

    LayoutInflater inflater;
    /**
     * Held by reference, not copied; getCount, getItem and getView all read this same list.
     */
    private List<Court> courts;

    public CourtAdapter(Context context,
                        List<Court> courts) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.courts = courts;
    }

    @Override
    public int getCount() {
        return courts.size();
    }

    @Override
    public Object getItem(int position) {
        return courts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only stays tied to a court while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourtRowHolder courtRowHolder;
        View rowView = convertView;
        Court court = courts.get(position);
        Boolean isLateCourt=true;
        // A null convertView means there is no row to recycle: inflate one and look up its
        // children once, so later reuse of this row skips findViewById.
        if (rowView == null) {
            courtRowHolder = new CourtRowHolder(this);
            rowView = inflater.inflate(R.layout.court_listitem, null);
            courtRowHolder.titleText = (TextView) rowView
                    .findViewById(R.id.court_case_name);
            courtRowHolder.addressText = (TextView) rowView
                    .findViewById(R.id.court_address);
            courtRowHolder.timeText = (TextView) rowView
                    .findViewById(R.id.court_time);
            courtRowHolder.statusText = (TextView) rowView
                    .findViewById(R.id.court_status);
            courtRowHolder.priceText = (TextView) rowView
                    .findViewById(R.id.court_duowen_price);
            courtRowHolder.countText = (TextView) rowView
                    .findViewById(R.id.court_number);
            courtRowHolder.topLayout = (RelativeLayout) rowView
                    .findViewById(R.id.court_top_layout);
            courtRowHolder.iconView = (ImageView) rowView
                    .findViewById(R.id.court_icon);
            courtRowHolder.statusIcon=(ImageView)rowView.findViewById(R.id.court_icon_status);
            courtRowHolder.sectionLayout = (LinearLayout) rowView
                    .findViewById(R.id.court_section_layout);
            courtRowHolder.bottomLayout = (RelativeLayout) rowView
                    .findViewById(R.id.court_bottom_layout);
            rowView.setTag(courtRowHolder);
        } else {
            courtRowHolder = (CourtRowHolder) convertView.getTag();
        }
        String address="";
        // The equals calls are made on the literals, so a null case name passes through them to
        // the final null test. A null, empty, "null" or "NULL" name is dropped, and the title is
        // just the court name and room.
        if(!"".equals(court.getCaseName()) && !"null".equals(court.getCaseName()) && !"NULL".equals(court.getCaseName()) && court.getCaseName()!=null) {
            address = court.getCaseName() + "," + court.getCourtName() + " " + court.getCourtRoom();
        }else{
            address = court.getCourtName() + " " + court.getCourtRoom();
        }
        courtRowHolder.titleText.setText(address);
        // The address line carries the court time, while time and status text are blanked and the
        // count and section are hidden, clearing state a recycled row may hold.
        courtRowHolder.addressText.setText(court.getCourtTime());
        courtRowHolder.timeText.setText("");
        courtRowHolder.statusText.setText("");
        courtRowHolder.countText.setVisibility(View.GONE);
        courtRowHolder.sectionLayout.setVisibility(View.GONE);
        courtRowHolder.bottomLayout.setVisibility(View.VISIBLE);
        // With no usable remind time the bottom strip is hidden but keeps its space, because it is
        // set INVISIBLE rather than GONE.
        if("".equals(court.getRemindTime()) || "null".equals(court.getRemindTime()) || "NULL".equals(court.getRemindTime()) || court.getRemindTime()==null){
            courtRowHolder.bottomLayout.setVisibility(View.INVISIBLE);
        }else{
            // The current time is formatted as yyyy-MM-dd HH:mm and compared as a string, which
            // follows time order only when the remind time uses the same zero-padded pattern. A
            // remind time at or before now gets hxb_zt; a later one gets xxb_wzx.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String date = sDateFormat.format(new Date());
            if(date.compareTo(court.getRemindTime()) >= 0) {
                courtRowHolder.statusIcon.setBackgroundResource(R.drawable.hxb_zt);
            }else{
                courtRowHolder.statusIcon.setBackgroundResource(R.drawable.xxb_wzx);
            }
        }
        // A non-negative compareToNow result counts as not late.
        if(DateUtil.compareToNow(court.getCourtTime()) >=0){
            isLateCourt=false;
        }else{
            isLateCourt=true;
        }



        if(!isLateCourt){
            courtRowHolder.titleText.setTextColor(Color.parseColor("#000000"));
            courtRowHolder.addressText.setTextColor(Color.parseColor("#000000"));
            courtRowHolder.timeText.setTextColor(Color.parseColor("#000000"));
            courtRowHolder.statusText.setTextColor(Color.parseColor("#000000"));
            courtRowHolder.priceText.setTextColor(Color.parseColor("#000000"));
            courtRowHolder.sectionLayout.setVisibility(View.GONE);
            courtRowHolder.iconView.setBackgroundResource(R.drawable.ic_court_normal);
        }else{
            // For a late row the section layout marks where late rows begin: it shows when the
            // previous row is not late, or when this is the first row, and stays hidden between
            // consecutive late rows.
            if(position > 0){
                Court lastCourt=courts.get(position-1);
                if (DateUtil.compareToNow(lastCourt.getCourtTime()) >=0) {
                    courtRowHolder.sectionLayout.setVisibility(View.VISIBLE);
                }else{
                    courtRowHolder.sectionLayout.setVisibility(View.GONE);
                }
            }else if(position == 0 ){
                courtRowHolder.sectionLayout.setVisibility(View.VISIBLE);
            }

            courtRowHolder.titleText.setTextColor(Color.parseColor("#ff888888"));
            courtRowHolder.addressText.setTextColor(Color.parseColor("#ff888888"));
            courtRowHolder.timeText.setTextColor(Color.parseColor("#ff888888"));
            courtRowHolder.statusText.setTextColor(Color.parseColor("#ff888888"));
            courtRowHolder.priceText.setTextColor(Color.parseColor("#ff888888"));
            courtRowHolder.iconView.setBackgroundResource(R.drawable.ic_court_normal_overdue);
        }
        return rowView;
    }

}
