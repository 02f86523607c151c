/*
 * Binds a list of CaseRecord objects to case rows, reusing inflated rows through CaseViewHolder
 * tags. Each row shows a composed title and the cause. Status 0 gets black text and the open icon,
 * and status 1 gets grey text and the closed icon. A click on the row's left area hands a
 * CaseClickListener the row's status and holder, and that listener later reports the change to the
 * handler given to the constructor. When row 0 is bound, a tip popup for its status is shown once,
 * remembered in shared preferences, through a static popup slot shared by all CaseAdapter
 * instances.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadano.BaseApplication;
import com.quadano.R;
import com.quadano.model.CaseRecord;
import com.quadano.component.widget.PopupHolder;
import com.quadano.util.ApplicationUtil;

import java.util.List;

/**
 * 案件列表适配器
 */
public class CaseAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied; getCount, getItem and getView all index straight into it, so
	 * it must not be null.
	 */
	private List<CaseRecord> cases = null;// 案件数据

	LayoutInflater inflater;

	/**
	 * May be null; then clicks do nothing and no first-row tip is shown.
	 */
	Handler handler;// Activity消息处理

	Context context;

	/**
	 * Static, so one popup slot is shared by every CaseAdapter; each new tip dismisses whatever
	 * tip was stored here before.
	 */
	static PopupWindow tipPopup = null;

	public CaseAdapter(Context context, List<CaseRecord> cases, Handler handler) {
		this.inflater = LayoutInflater.from(context);
		this.cases = cases;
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
		return cases.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return cases.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id shifts when items are inserted or removed
		// above it.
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
		CaseViewHolder holder = null;
		final CaseRecord item = cases.get(position);
		// Only a fresh row is inflated and its child views looked up; a recycled row brings its
		// holder back from the tag set below.
		if (convertView == null) {
			// 使用ViewHolder优化性能
			holder = new CaseViewHolder();
			convertView = inflater.inflate(R.layout.layout_case_item_javavalue, null);
			// 案件名称
			holder.titleText = (TextView) convertView.findViewById(R.id.name);
			// 案件状态
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.status);
			// 日期
			holder.dateText = (TextView) convertView.findViewById(R.id.date);
			// 已有服务
			holder.serviceText = (TextView) convertView
					.findViewById(R.id.service);
			// 时间
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			// 案件点击切换案件状态
			holder.clickLayout = (RelativeLayout) convertView
					.findViewById(R.id.leftLayout);
			// 状态背景
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.iconView);
			// 分割条
			holder.divider = (LinearLayout) convertView
					.findViewById(R.id.divider);

			convertView.setTag(holder);// 缓存
		} else {
			// 从缓存中取出ViewHolder
			holder = (CaseViewHolder) convertView.getTag();
		}
		// The title is built as remark, then a space and the case number, then a comma and the
		// court, skipping empty parts; e.g. remark "A", number "12" and a null court give "A 12".
		String title = item.getCourt();
		if (title == null) {
			title = "";
		}
		String caseNumber = item.getCaseNumber();
		if (caseNumber == null) {
			caseNumber = "";
		}
		String subtitle = item.getRemark();
		if (!"".equals(caseNumber)) {
			subtitle += " " + caseNumber;
		}
		if (!"".equals(title)) {
			subtitle += "," + title;
		}
		holder.titleText.setText(subtitle);
		// Status, date and time fields are cleared on every bind so a recycled row never keeps
		// text from another item.
		holder.subtitleText.setText("");
		holder.dateText.setText("");
		holder.serviceText.setText(item.getCause());
		holder.timeText.setText("");
		// Status is compared as its decimal string, so only 0 and 1 pick a style below.
		String caseStatus = String.valueOf(item.getStatus());
		if ("0".equals((caseStatus))) {// 未完结
			holder.titleText.setTextColor(Color.parseColor("#000000"));
			holder.subtitleText.setTextColor(Color.parseColor("#000000"));
			holder.dateText.setTextColor(Color.parseColor("#000000"));
			holder.serviceText.setTextColor(Color.parseColor("#000000"));
			holder.timeText.setTextColor(Color.parseColor("#000000"));
			// Open cases never show the divider.
			holder.divider.setVisibility(View.GONE);
			holder.statusIcon.setBackgroundResource(R.drawable.weidiao_complete);
		} else if ("1".equals((caseStatus))) {
			// The divider marks where the status changes between neighbours; it shows only when
			// the previous row is not also status 1, e.g. statuses 0,1,1 show it on the second row
			// only. Row 0 skips this check.
			if (position > 0) {
				CaseRecord pitem = cases.get(position - 1);
				String pcaseStatus = String.valueOf(pitem.getStatus());
				if (caseStatus.equals(pcaseStatus)) {
					holder.divider.setVisibility(View.GONE);
				} else {
					holder.divider.setVisibility(View.VISIBLE);
				}
			}
			holder.titleText.setTextColor(Color.parseColor("#ff888888"));
			holder.subtitleText.setTextColor(Color.parseColor("#ff888888"));
			holder.dateText.setTextColor(Color.parseColor("#ff888888"));
			holder.serviceText.setTextColor(Color.parseColor("#ff888888"));
			holder.timeText.setTextColor(Color.parseColor("#ff888888"));
			holder.statusIcon.setBackgroundResource(R.drawable.yidiao_complete);
		}

		// A new listener is set on every bind so a recycled row reports its current position and
		// status, not those of the item it showed before.
		holder.clickLayout.setOnClickListener(new CaseClickListener(this, caseStatus,
				holder, position));

		// Tips go only with row 0, so they appear when the list's first row is bound with status 0
		// or 1.
		if ("0".equals(caseStatus) && position == 0 && handler != null) {
			// 完结提示
			String hasTip = ApplicationUtil.getShareValue(
					BaseApplication.instance, "quadano",
					"case_complete_NO");
			// Any stored value other than 0, including none, means the tip is still due; the flag
			// is set to 0 before showing so later binds skip it.
			if (!"0".equals(hasTip)) {
				PopupHolder ph = new PopupHolder(this.context,
						R.layout.popup_tip_complete, 0);
				// Dismissing the previous tip first keeps only one tip from this class on screen.
				if (tipPopup != null) {
					tipPopup.dismiss();
				}
				ApplicationUtil.setShareValue(
						BaseApplication.instance, "quadano",
						"case_complete_NO", "0");
				tipPopup = ph.getPopupWindow();
				((TextView) ph.getContentView().findViewById(R.id.txt_content))
						.setText("点击转为已完结");
				// The tip hangs below the status icon of the row being bound.
				tipPopup.showAsDropDown(holder.statusIcon);
			}
		} else if ("1".equals(caseStatus) && position == 0 && handler != null) {
			// 未完结提示
			String hasTip = ApplicationUtil.getShareValue(
					BaseApplication.instance, "quadano",
					"case_complete_YES");
			// Same once-only pattern as above, but this flag counts as shown when it reads 1.
			if (!"1".equals(hasTip)) {
				PopupHolder ph = new PopupHolder(this.context,
						R.layout.popup_tip_complete, 0);
				if (tipPopup != null) {
					tipPopup.dismiss();
				}
				ApplicationUtil.setShareValue(
						BaseApplication.instance, "quadano",
						"case_complete_YES", "1");
				tipPopup = ph.getPopupWindow();
				((TextView) ph.getContentView().findViewById(R.id.txt_content))
						.setText("点击转为未完结");
				tipPopup.showAsDropDown(holder.statusIcon);
			}
		}

		return convertView;
	}
}
