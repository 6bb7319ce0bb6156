package com.ixvevio.bbxc;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.ixvevio.bbxc.tools.LanBaseActivity;
import java.util.List;

//主界面列表window显示
public class Bbxcmain extends LanBaseActivity {
 
    //GridView视图适配器
    private class GridViewTagAdapter extends BaseAdapter {
        /**
         * Adapter for the tag grid: each entry is either a display text, or "display_tag" where
         * the part before the first underscore is shown and the part after it is sent as the
         * search tag.
         */
        private Context mContext;
        private List<String> mPaths;
        ViewHolder list_bgholder = null;
        public GridViewTagAdapter(Context context, List<String> paths) {
            // The application context is kept, so the adapter holds no reference to the activity
            // for inflating rows.
            this.mContext = context.getApplicationContext();
            mPaths = paths;
        }

        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public Object getItem(int position) {
            if (position < getCount()) {
                return mPaths.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reset on every call because the field is shared by all rows; it only holds the
            // holder of the row being bound.
            list_bgholder = null;
            if (convertView == null) {
                list_bgholder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.sorttxtlistview, null);
                list_bgholder.vh_sorttxt = (Button) convertView
                        .findViewById(R.id.btn_sorttxtlistview);
                convertView.setTag(list_bgholder);
            } else {
                list_bgholder = (ViewHolder) convertView.getTag();
            }
            // Style is set on every bind, not only at inflate time, so a recycled row never keeps
            // an earlier look.
            list_bgholder.vh_sorttxt.setBackgroundResource(0);// 背景
            list_bgholder.vh_sorttxt
                .setTextColor(getResources().getColor(
                        R.color.blue_2));
            list_bgholder.vh_sorttxt.setTextSize(14);//字体大小
            String stmp = "";
            if (mPaths.get(position).length() > 0) {
                stmp = mPaths.get(position);
                // Only an underscore after the first character splits the entry: "Music_m01" shows
                // "Music", while "_m01" is shown unchanged.
                if (stmp.indexOf("_") > 0) {
                    stmp = stmp.substring(0, stmp.indexOf("_"));
                }
                list_bgholder.vh_sorttxt.setText(stmp);
            }else{
                list_bgholder.vh_sorttxt.setText("");
            }

            // A new listener per bind replaces the old one on a recycled button, so the click
            // always uses this row's position.
            list_bgholder.vh_sorttxt.setOnClickListener(new View.OnClickListener() {// 点击tag
                        @Override
                        public void onClick(View v) {
                            String ctmp = mPaths.get(position);
                            //最后一个“更多”，显示与指定查询无关的列表界面
                            if (ctmp
                                    .equalsIgnoreCase(getResources().getString(
                                            R.string.sylm_more))) {
                                Intent intent_lb = new Intent();
                                intent_lb.setClass(Bbxcmain.this,
                                        Listztbbxc.class);
                                Bundle bundle_lb = new Bundle();
                                bundle_lb.putString("c_in_sort", "");//分类
                                bundle_lb.putInt("c_in_lm", 1);//lm
                                intent_lb.putExtras(bundle_lb);
                                startActivity(intent_lb);

                            } else {
                                String ctag = "";
                                String cshowtag = "";
                                cshowtag = ctmp;
                                // "Music_m01" becomes display "Music" and tag "m01"; without an
                                // underscore at index 1 or later, both get the full entry.
                                if(cshowtag.indexOf("_") > 0){
                                	cshowtag = cshowtag.substring(0, cshowtag.indexOf("_"));
                                	ctmp = ctmp.substring(ctmp
                                			.indexOf("_") + 1);
                                }
                                ctag = ctmp;
                                Intent intent = new Intent();
                                intent.setClass(Bbxcmain.this,
                                        ListbbxcSou.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("c_in_tag", ctag);//tag
                                bundle.putString("c_in_showtag", cshowtag);//tag汉字
                                // The remaining keys are sent empty so the search screen gets
                                // every extra it reads, with only the tag filled in.
                                bundle.putString("c_in_soukey", "");
                                bundle.putString("c_in_type", "");
                                bundle.putString("c_in_sort", "");//分类
                                bundle.putString("c_in_sortxl", "");//分类系列
                                bundle.putString("c_in_cynum", "");
                                bundle.putString("c_in_title", "");
                                bundle.putString("c_in_lana", "");
                                bundle.putInt("c_in_fs", 1);
                                intent.putExtras(bundle);
                                startActivity(intent);

                            }

                        }
                    });

            return convertView;
        }

        public final class ViewHolder {
            public Button vh_sorttxt;
        }

    }

}
