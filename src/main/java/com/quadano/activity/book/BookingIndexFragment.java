/*
 * Booking home screen: updateStatus makes one of five status panels visible, and a LoadListView
 * shows orders held in orderList. OrderListLoadTask is started with this fragment and a mode: 0
 * from onCreateView, loadFirstPage and onStatusClick, 1 from onLoadMore, and 2 from onResume when
 * the static needRefresh is 1. Every mode-0 and mode-2 load first resets pageIndex to 1.
 * setupAdapter builds the OrderListAdapter over orderList once and on later calls only notifies it
 * of changes.
 */
package com.quadano.activity.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.OrderListInfoBean;
import com.quadano.R;
import com.quadano.activity.more.MyCaseDataActivity;
import com.quadano.activity.more.QrCodeActivity;
import com.quadano.activity.user.LoginActivity;
import com.quadano.component.listview.LoadListView;
import com.quadano.component.listview.LoadMoreListener;
import com.quadano.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

public class BookingIndexFragment extends Fragment implements LoadMoreListener {

    ImageView bannerImage;
    ImageView qrImage;
    LinearLayout layoutNone;
    LinearLayout layoutReviewing;
    LinearLayout layoutApply;
    LinearLayout layoutSuccess;
    LinearLayout layoutEnd;
    /**
     * Last status passed to updateStatus.
     */
    int state = 0;
    TextView tipText;
    Button actionButton;
    Button secondButton;
    LinearLayout layoutContent;
    LinearLayout layoutLoading;
    LoadListView loadListView;
    LinearLayout layoutEntry;
    TextView titleText;
    TextView descText;
    TextView countText1;
    TextView countText2;
    TextView countText3;
    TextView countText4;
    RelativeLayout rowLayout;
    RelativeLayout panelLayout;
    View rootView;
    Context context;
    TextView entryText;
    List<OrderListInfoBean> orderList = new ArrayList<OrderListInfoBean>();
    private OrderListAdapter adapter = null;
    BaseResponse response = new BaseResponse();
    /**
     * Tip text shown for status 3.
     */
    String titleMessage = "";
    /**
     * Label for actionButton in status 3; an empty string keeps the button hidden.
     */
    String actionLabel = "";
    Handler handler = new FragmentHandler(this);
    int pageSize = 2;
    /**
     * 1-based page of the order list: reset to 1 before every full reload and advanced by
     * onLoadMore.
     */
    int pageIndex = 1;
    int pageLimit = 10;
    int totalCount = 0;
    int loadCount = 0;

    /**
     * Static, so one value is shared by every instance: setting it to 1 makes the next onResume
     * reload page 1 in mode 2 and clear it.
     */
    public static int needRefresh = 0;
    /**
     * Needs loadListView from onCreateView; the first call also registers this fragment as the
     * load-more listener, so onLoadMore is wired only once an adapter exists.
     */
    final void setupAdapter() {
        if (adapter == null) {
            adapter = new OrderListAdapter(BookingIndexFragment.this, orderList);
            loadListView.setAdapter(adapter);
            loadListView.setOnLoadMoreListener(BookingIndexFragment.this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadFirstPage() {
        // Any exception from creating or starting the task is swallowed, and the caller gets no
        // signal.
        try {
            pageIndex = 1;
            new OrderListLoadTask(BookingIndexFragment.this, 0).execute();
        } catch (Exception ex) {

        }
    }

    /**
     * With openState 0, status 0 shows the none panel and statuses 2 to 4 show the reviewing panel
     * with stage-specific texts. With openState 1, status is ignored and a stored per-user value
     * chooses between the apply and success panels. Other inputs, e.g. status 1 with openState 0,
     * only record state and hide actionButton.
     */
    public void updateStatus(int status, int openState) {
        state = status;
        // Hidden up front; only status 3 with a non-empty actionLabel shows it again.
        actionButton.setVisibility(View.GONE);
        if (status == 0 && openState == 0) {
            layoutNone.setVisibility(View.VISIBLE);
            layoutReviewing.setVisibility(View.GONE);
            layoutApply.setVisibility(View.GONE);
            layoutSuccess.setVisibility(View.GONE);
            layoutEnd.setVisibility(View.GONE);
        } else if (status >= 1 && status <= 4 && openState == 0) {
            // 审核状态
            if (status == 2) {
                layoutNone.setVisibility(View.GONE);
                layoutReviewing.setVisibility(View.VISIBLE);
                layoutApply.setVisibility(View.GONE);
                layoutSuccess.setVisibility(View.GONE);
                layoutEnd.setVisibility(View.GONE);
                tipText.setText("您的资料正在审核中，请耐心等待。");
                actionButton.setVisibility(View.GONE);
                secondButton.setVisibility(View.GONE);
                titleText.setText("合作进度查询");
                descText.setText("联系您 的专属客服查询审核进度。专属客服微信号（helpdesk01）");
            } else if (status == 3) {
                layoutNone.setVisibility(View.GONE);
                layoutReviewing.setVisibility(View.VISIBLE);
                layoutApply.setVisibility(View.GONE);
                layoutSuccess.setVisibility(View.GONE);
                layoutEnd.setVisibility(View.GONE);
                tipText.setText(titleMessage);
                secondButton.setVisibility(View.GONE);
                // E.g. actionLabel "" hides the button and clears its text, while "X" shows a
                // button labelled "X".
                if ("".equals(actionLabel)) {
                    actionButton.setVisibility(View.GONE);
                    actionButton.setText("");
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(actionLabel);
                }
                titleText.setText("审核咨询");
                descText.setText("联系您 的专属客服咨询审核要求。专属客服微信号（helpdesk01）");
            } else if (status == 4) {
                layoutNone.setVisibility(View.GONE);
                layoutReviewing.setVisibility(View.VISIBLE);
                layoutApply.setVisibility(View.GONE);
                layoutSuccess.setVisibility(View.GONE);
                layoutEnd.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                // Status 4 is the only case that shows secondButton, the
                // btn_booking_reviewing_refresh view.
                secondButton.setVisibility(View.VISIBLE);
                tipText.setText("恭喜您，您的资料已经通过审核，首批合作律师名单已满，我们将在下一批开放后及时通知您！");
                titleText.setText("合作进度查询");
                descText.setText("联系您 的专属客服查询审核进度。专属客服微信号（helpdesk01）");
            }
        } else if (openState == 1) {
            // The key is the layer ID plus "_bookStaus" in the "quadano" preferences, so each
            // layer ID has its own value; onStatusClick writes "1" there.
            String bookStaus = ApplicationUtil.getShareValue(getActivity(), "quadano", ApplicationUtil.getLayerID(getActivity()) + "_bookStaus");
            // The apply panel shows until onStatusClick has stored a value; any stored value shows
            // the success panel instead.
            if ("".equals(bookStaus)) {
                layoutNone.setVisibility(View.GONE);
                layoutReviewing.setVisibility(View.GONE);
                layoutApply.setVisibility(View.VISIBLE);
                layoutSuccess.setVisibility(View.GONE);
                layoutEnd.setVisibility(View.GONE);
            } else {
                layoutNone.setVisibility(View.GONE);
                layoutReviewing.setVisibility(View.GONE);
                layoutApply.setVisibility(View.GONE);
                layoutSuccess.setVisibility(View.VISIBLE);
                layoutEnd.setVisibility(View.GONE);
            }
        }
    }

    public void onBookingClick(View view) {
        // An empty stored "duowen_layerID" opens LoginActivity instead of
        // BookingYenZengIndexActivity.
        if ("".equals(ApplicationUtil.getShareValue(getActivity(), "quadano", "duowen_layerID"))) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            startActivity(new Intent(context, BookingYenZengIndexActivity.class));
        }
    }

    @Override
    public void onLoadMore() {
        // pageIndex is advanced before the mode-1 task starts; e.g. after the first page it
        // becomes 2.
        pageIndex++;
        new OrderListLoadTask(BookingIndexFragment.this, 1).execute();
    }

    public void onYenZengClick(View view) {
        startActivity(new Intent(context, BookingYenZengIndexActivity.class));
    }

    public void onStatusClick(View view) {
        // Stores "1" under the per-user "_bookStaus" key, which makes updateStatus with openState
        // 1 show the success panel, then reloads from page 1.
        ApplicationUtil.setShareValue(getActivity(), "quadano", ApplicationUtil.getLayerID(getActivity()) + "_bookStaus", "1");
        pageIndex = 1;
        new OrderListLoadTask(BookingIndexFragment.this, 0).execute();
    }

    public void onQrCodeClick(View view) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        // context is the host activity captured in onCreateView, so this method and
        // onCaseDataClick work only after the view has been created.
        context.startActivity(intent);
    }

    public void onCaseDataClick(View view) {
        context.startActivity(new Intent(context, MyCaseDataActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.activity_booking_index, container, false);
        context = getActivity();
        layoutNone = (LinearLayout) rootView.findViewById(R.id.layout_booking_none);
        layoutReviewing = (LinearLayout) rootView.findViewById(R.id.layout_booking_reviewing);
        layoutApply = (LinearLayout) rootView.findViewById(R.id.layout_booking_apply);
        layoutSuccess = (LinearLayout) rootView.findViewById(R.id.layout_booking_success);
        layoutEnd = (LinearLayout) rootView.findViewById(R.id.layout_booking_end);
        tipText = (TextView) rootView.findViewById(R.id.txt_booking_reviewing_tip);
        actionButton = (Button) rootView.findViewById(R.id.btn_booking_reviewing_action);
        // Stays hidden until updateStatus shows it for status 3.
        actionButton.setVisibility(View.GONE);
        secondButton = (Button) rootView.findViewById(R.id.btn_booking_reviewing_refresh);
        layoutContent = (LinearLayout) rootView.findViewById(R.id.layout_booking_content);
        layoutLoading = (LinearLayout) rootView.findViewById(R.id.layout_booking_loading);
        // The content area starts visible and the loading layout hidden.
        layoutContent.setVisibility(View.VISIBLE);
        layoutLoading.setVisibility(View.GONE);
        loadListView = (LoadListView) rootView.findViewById(R.id.listview_booking);
        titleText = (TextView) rootView.findViewById(R.id.txt_booking_reviewing_title);
        descText = (TextView) rootView.findViewById(R.id.txt_booking_reviewing_desc);
        ((Button) rootView.findViewById(R.id.btn_booking)).setOnClickListener(new BookingActionClickListener(BookingIndexFragment.this));
        ((Button) rootView.findViewById(R.id.btn_booking_reviewing_action)).setOnClickListener(new BookingAltClickListener(BookingIndexFragment.this));
        ((Button) rootView.findViewById(R.id.btn_booking_apply)).setOnClickListener(new BookingThirdClickListener(BookingIndexFragment.this));
        ((Button) rootView.findViewById(R.id.btn_booking_success)).setOnClickListener(new BookingFourthClickListener(BookingIndexFragment.this));
        secondButton.setOnClickListener(new BookingFifthClickListener(BookingIndexFragment.this));
        // Until updateStatus runs, the success panel is the one shown.
        layoutNone.setVisibility(View.GONE);
        layoutReviewing.setVisibility(View.GONE);
        layoutApply.setVisibility(View.GONE);
        layoutSuccess.setVisibility(View.VISIBLE);
        layoutEnd.setVisibility(View.GONE);
        entryText = (TextView) rootView.findViewById(R.id.txt_booking_search);
        entryText.setOnClickListener(new BookingSearchClickListener(BookingIndexFragment.this));
        rowLayout = (RelativeLayout) rootView.findViewById(R.id.layout_booking_row);
        ((TextView) rootView.findViewById(R.id.txt_booking_totalcnt)).setOnClickListener(new BookingShowListClickListener(BookingIndexFragment.this));
        countText1 = (TextView) rootView.findViewById(R.id.txt_booking_count1);
        countText2 = (TextView) rootView.findViewById(R.id.txt_booking_count2);
        countText3 = (TextView) rootView.findViewById(R.id.txt_booking_count3);
        countText4 = (TextView) rootView.findViewById(R.id.txt_booking_count4);
        countText1.setText("");
        countText2.setText("");
        countText3.setText("");
        countText4.setText("");
        panelLayout = (RelativeLayout) rootView.findViewById(R.id.layout_booking_center);
        // The center panel starts hidden; nothing shown here makes it visible.
        panelLayout.setVisibility(View.GONE);
        pageIndex = 1;
        // The first page load, mode 0, starts while the view is being built, before onCreateView
        // has looked up bannerImage, layoutEntry and qrImage.
        new OrderListLoadTask(BookingIndexFragment.this, 0).execute();
        bannerImage = (ImageView) rootView.findViewById(R.id.image_booking_banner);
        layoutEntry = (LinearLayout) rootView.findViewById(R.id.layout_booking_entry);
        layoutEntry.setOnClickListener(new ToggleIconClickListener(BookingIndexFragment.this));
        qrImage = (ImageView) rootView.findViewById(R.id.image_booking_qr);
        qrImage.setOnClickListener(new OpenComplaintClickListener(BookingIndexFragment.this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag makes the reload fire once: BookingIndexActivity also calls this
        // method directly, and whichever of the two calls runs first reloads while the other sees
        // 0.
        if (needRefresh == 1) {
            pageIndex = 1;
            new OrderListLoadTask(BookingIndexFragment.this, 2).execute();
            needRefresh = 0;
        }
        Log.e("e", "fragemetonResume");
    }
}
