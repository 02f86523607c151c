/*
 * Shows one of 31 fixed banner-and-text pairs, chosen by an integer passed in the starting intent,
 * plus a back button that closes the screen. All setup happens once in onCreate. It inflates the
 * information layout, looks up the views and reads the "province" extra. It then switches on that
 * number to set the banner drawable and the text string resource, and finally wires the back
 * button to finish().
 */
package com.quadano.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadano.R;

/**
 * Holds only view references and the selected number; nothing is recomputed after onCreate, so a
 * new selection needs a new launch of the activity.
 */
public class ProvinceActivity extends BaseActivity {
	
	
	private TextView txt_infos;
	private Button btn_back;
	private ImageView img_topBanner,img_infos;
	/**
	 * Selected entry number, expected in the range 1 to 31; it stays 0 only until onCreate reads
	 * the intent extra.
	 */
	private int type = 0;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before the findViewById calls below, which look up views inside this
		// layout; without it they find nothing, and the later setImageResource and setText calls
		// would fail.
		setContentView(R.layout.activity_information);
		txt_infos = (TextView) findViewById(R.id.txt_infos);
		img_topBanner = (ImageView) findViewById(R.id.topBanner);
		img_infos = (ImageView) findViewById(R.id.img_infos);
		// A missing extra falls back to 1, so the first case is shown by default; an intent
		// carrying 5, for example, selects the fifth banner and text pair.
		type  = getIntent().getIntExtra("province", 1);
		// Each case sets the banner and the text together so the two always match. A value outside
		// 1 to 31 matches no case and leaves the image and text the layout itself defines.
		switch (type) {
		case 1:
			img_topBanner.setImageResource(R.drawable.banner_ah);
			txt_infos.setText(R.string.lawyer_charge_ah);
			break;
		case 2:
			img_topBanner.setImageResource(R.drawable.banner_bj);
			txt_infos.setText(R.string.lawyer_charge_bj);
			break;
		case 3:
			img_topBanner.setImageResource(R.drawable.banner_fj);
			txt_infos.setText(R.string.lawyer_charge_fj);
			break;
		case 4:
			img_topBanner.setImageResource(R.drawable.banner_gs);
			txt_infos.setText(R.string.lawyer_charge_gs);
			break;
		case 5:
			img_topBanner.setImageResource(R.drawable.banner_gd);
			txt_infos.setText(R.string.lawyer_charge_gd);
			break;
		case 6:
			img_topBanner.setImageResource(R.drawable.banner_gx);
			txt_infos.setText(R.string.lawyer_charge_gx);
			break;
		case 7:
			img_topBanner.setImageResource(R.drawable.banner_gz);
			txt_infos.setText(R.string.lawyer_charge_gz);
			break;
		case 8:
			img_topBanner.setImageResource(R.drawable.banner_hn);
			txt_infos.setText(R.string.lawyer_charge_hn);
			break;
		case 9:
			img_topBanner.setImageResource(R.drawable.banner_hb);
			txt_infos.setText(R.string.lawyer_charge_hb);
			break;
		case 10:
			img_topBanner.setImageResource(R.drawable.banner_hny);
			txt_infos.setText(R.string.lawyer_charge_hny);
			break;
		case 11:
			img_topBanner.setImageResource(R.drawable.banner_hlj);
			txt_infos.setText(R.string.lawyer_charge_hlj);
			break;
		case 12:
			img_topBanner.setImageResource(R.drawable.banner_hbe);
			txt_infos.setText(R.string.lawyer_charge_hbe);
			break;
		case 13:
			img_topBanner.setImageResource(R.drawable.banner_hnx);
			txt_infos.setText(R.string.lawyer_charge_hnx);
			break;
		case 14:
			img_topBanner.setImageResource(R.drawable.banner_jl);
			txt_infos.setText(R.string.lawyer_charge_jl);
			break;
		case 15:
			img_topBanner.setImageResource(R.drawable.banner_js);
			txt_infos.setText(R.string.lawyer_charge_js);
			break;
		case 16:
			img_topBanner.setImageResource(R.drawable.banner_jx);
			txt_infos.setText(R.string.lawyer_charge_jx);
			break;
		case 17:
			img_topBanner.setImageResource(R.drawable.banner_ll);
			txt_infos.setText(R.string.lawyer_charge_ll);
			break;
		case 18:
			img_topBanner.setImageResource(R.drawable.banner_nmg);
			txt_infos.setText(R.string.lawyer_charge_nmg);
			break;
		case 19:
			img_topBanner.setImageResource(R.drawable.banner_nx);
			txt_infos.setText(R.string.lawyer_charge_nx);
			break;
		case 20:
			img_topBanner.setImageResource(R.drawable.banner_qh);
			txt_infos.setText(R.string.lawyer_charge_qh);
			break;
		case 21:
			img_topBanner.setImageResource(R.drawable.banner_sd);
			txt_infos.setText(R.string.lawyer_charge_sd);
			break;
		case 22:
			img_topBanner.setImageResource(R.drawable.banner_sx);
			txt_infos.setText(R.string.lawyer_charge_sx);
			break;
		case 23:
			img_topBanner.setImageResource(R.drawable.banner_sxq);
			txt_infos.setText(R.string.lawyer_charge_sxq);
			break;
		case 24:
			img_topBanner.setImageResource(R.drawable.banner_sh);
			txt_infos.setText(R.string.lawyer_charge_sh);
			break;
		case 25:
			img_topBanner.setImageResource(R.drawable.banner_sc);
			txt_infos.setText(R.string.lawyer_charge_sc);
			break;
		case 26:
			img_topBanner.setImageResource(R.drawable.banner_tj);
			txt_infos.setText(R.string.lawyer_charge_tj);
			break;
		case 27:
			img_topBanner.setImageResource(R.drawable.banner_xz);
			txt_infos.setText(R.string.lawyer_charge_xz);
			break;
		case 28:
			img_topBanner.setImageResource(R.drawable.banner_xj);
			txt_infos.setText(R.string.lawyer_charge_xj);
			break;
		case 29:
			img_topBanner.setImageResource(R.drawable.banner_yn);
			txt_infos.setText(R.string.lawyer_charge_yn);
			break;
		case 30:
			img_topBanner.setImageResource(R.drawable.banner_zj);
			txt_infos.setText(R.string.lawyer_charge_zj);
			break;
		case 31:
			img_topBanner.setImageResource(R.drawable.banner_cq);
			txt_infos.setText(R.string.lawyer_charge_cq);
			// The last handled number is 31. A new entry needs its own case here, plus a matching
			// drawable and string resource.
			break;
		}
		
		
		// The back button is looked up after the switch; it does not depend on the selected entry.
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing the activity returns to whichever screen started it.
				finish();
			}
		});
	}

}
