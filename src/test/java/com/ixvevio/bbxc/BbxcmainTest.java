package com.ixvevio.bbxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BbxcmainTest extends AppTestBase {

	@Test
	public void H1_start_reads_config_and_rotates_slogans() {
		replies.put("/api/appset.php", "<?xml version=\"1.0\" encoding=\"utf-8\"?><auyouset><c_version>1.0</c_version>"
				+ "<c_cur_main_dthint>标语一@标语二</c_cur_main_dthint><c_cur_tz_flag_a>0</c_cur_tz_flag_a></auyouset>");
		Bbxcmain act = Robolectric.buildActivity(Bbxcmain.class).setup().get();
		assertTrue(waitFor(() -> app.c_cur_main_dthint.equals("标语一@标语二")));
		TextSwitcher ts = act.findViewById(R.id.txt_bbxcmain_tghint);
		assertTrue(waitFor(() -> "标语一".contentEquals(((TextView) ts.getCurrentView()).getText())));
	}
}
