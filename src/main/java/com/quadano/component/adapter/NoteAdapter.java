/*
 * Binds Note objects to note rows, reusing inflated rows through CourtItemHolder tags. Each row
 * shows the title and content, plus a reminder badge that switches to the overdue icon once the
 * current minute reaches the reminder time. The status picks an open or done icon and text colour.
 * Clicking the left area gives a NoteClickListener the row's status and holder. When row 0 is
 * bound, a tip for status 0 or 1 is shown once per status, remembered in shared preferences,
 * through a static popup slot shared by all NoteAdapter instances.
 */
package com.quadano.component.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadano.BaseApplication;
import com.quadano.R;
import com.quadano.model.Note;
import com.quadano.component.widget.PopupHolder;
import com.quadano.util.ApplicationUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 备忘适配器
 */
public class NoteAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, and indexed directly by position, so it must not be null.
	 */
	private List<Note> notes = null;// 备忘数据

	LayoutInflater inflater;

	/**
	 * May be null; clicks then still flip the icon but post nothing. Unlike CaseAdapter, the
	 * first-row tips here do not depend on it.
	 */
	Handler handler;// Activity消息处理

	Context context;

	/**
	 * Static: one popup slot shared by every NoteAdapter; each new tip dismisses the one stored
	 * here.
	 */
	static PopupWindow tipPopup = null;

	public NoteAdapter(Context context, List<Note> notes, Handler handler) {
		this.inflater = LayoutInflater.from(context);
		this.notes = notes;
		this.handler = handler;
		this.context = context;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return notes.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return notes.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CourtItemHolder holder = null;
		final Note item = notes.get(position);
		if (convertView == null) {
			// 使用ViewHolder优化性能
			holder = new CourtItemHolder(this);
			convertView = inflater.inflate(R.layout.layout_note_item, null);

			// 标题
			holder.titleText = (TextView) convertView.findViewById(R.id.fixtext);
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.value);

			// 点击事件
			holder.leftLayout = (RelativeLayout) convertView
					.findViewById(R.id.leftLayout);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iconView);

			holder.rightLayout = (RelativeLayout) convertView
					.findViewById(R.id.rightLayout);
			holder.badgeView = (ImageView) convertView
					.findViewById(R.id.badgeView);
			convertView.setTag(holder);// 缓存
		} else {
			// 从缓存中取出ViewHolder
			holder = (CourtItemHolder) convertView.getTag();
		}
		holder.titleText.setText(item.getTitle());
		holder.subtitleText.setText(item.getContent());

		// Reset to visible first so a recycled row that hid the badge shows it again when this
		// note has a reminder.
		holder.rightLayout.setVisibility(View.VISIBLE);
		if (item.getRemindTime() == null || item.getRemindTime().equals("")) {// 未提醒
			holder.rightLayout.setVisibility(View.INVISIBLE);
		} else {// 已设置提醒
			// The current time is formatted in the same pattern so the two can be compared as
			// strings, which orders correctly only when the stored reminder uses this exact
			// zero-padded form; a reminder equal to the current minute already counts as overdue.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String date = sdf.format(new Date());// 当前时间
			if(date.compareTo(item.getRemindTime())>=0){//已超时
				holder.badgeView.setBackgroundResource(R.drawable.note_timeover_ic);
			}else{
				holder.badgeView.setBackgroundResource(R.drawable.note_settime_ic);
			}
		}

		// Only 0 is treated as open; every other status gets the done icon and grey text.
		int status = item.getStatus();
		if (status == 0) {// 未办
			holder.iconView.setBackgroundResource(R.drawable.weidiao_complete);
			holder.titleText.setTextColor(Color.parseColor("#000000"));
			holder.subtitleText.setTextColor(Color.parseColor("#000000"));
		} else {// 已办
			holder.iconView.setBackgroundResource(R.drawable.yidiao_complete);
			holder.titleText.setTextColor(Color.parseColor("#ff888888"));
			holder.subtitleText.setTextColor(Color.parseColor("#ff888888"));
		}
		// Rebound on each call so a recycled row's listener carries this note's position and
		// status.
		holder.leftLayout.setOnClickListener(new NoteClickListener(this, status,
				holder, position));

		// Tips go only with row 0.
		if (status == 0 && position == 0) {
			// 转为已办的提示，只显示一次
			String hasTip = ApplicationUtil.getShareValue(BaseApplication.instance,
					"quadano", "note_complete_NO");
			// Any stored value other than 1, including none, means the tip is still due; the flag
			// is set to 1 before showing so later binds skip it.
			if (!"1".equals(hasTip)) {
				PopupHolder ph = new PopupHolder(this.context,
						R.layout.popup_tip_complete, 0);
				// Dismiss the previous tip so only the newest one from this class stays up.
				if (tipPopup != null) {
					tipPopup.dismiss();
				}
				ApplicationUtil.setShareValue(BaseApplication.instance,
						"quadano", "note_complete_NO", "1");
				tipPopup = ph.getPopupWindow();
				((TextView) ph.getContentView().findViewById(R.id.txt_content))
						.setText("点击转为已办");
				// Anchored below this row's status icon.
				tipPopup.showAsDropDown(holder.iconView);
			}
		} else if (status == 1 && position == 0) {
			// 转为待办的提示，只显示一次
			String hasTip = ApplicationUtil.getShareValue(BaseApplication.instance,
					"quadano", "note_complete_YES");
			// Same once-only rule with its own flag; a status other than 0 or 1 gets no tip at
			// all.
			if (!"1".equals(hasTip)) {
				PopupHolder ph = new PopupHolder(this.context,
						R.layout.popup_tip_complete, 0);
				if (tipPopup != null) {
					tipPopup.dismiss();
				}
				ApplicationUtil.setShareValue(BaseApplication.instance,
						"quadano", "note_complete_YES", "1");
				tipPopup = ph.getPopupWindow();
				((TextView) ph.getContentView().findViewById(R.id.txt_content))
						.setText("点击转为待办");
				tipPopup.showAsDropDown(holder.iconView);
			}
		}

		return convertView;
	}
}
