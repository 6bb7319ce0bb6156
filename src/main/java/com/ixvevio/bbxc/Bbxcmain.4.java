package com.ixvevio.bbxc;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvevio.bbxc.tools.LanBaseActivity;
import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Home screen activity that fills two grids from XML responses and, in display mode "2", shows up
 * to three topic icons.
 */
public class Bbxcmain extends LanBaseActivity {

	GridView gview_bbxcmain_hl,gview_bbxcmain_sj;

	ImageView img_hlqjmain_ztmb_a,img_hlqjmain_ztmb_b,img_hlqjmain_ztmb_c;
    LinearLayout lay_hlqjmain_ztmb;

    /**
     * These start with two null slots and are only replaced by split results in the mode "2"
     * branch of webztmbdatatoxml.
     */
    String[] arr_zttaglist=new String[2],arr_zticolist=new String[2];

	private boolean c_tmp_cur_hlqjflag=false,c_tmp_cur_sjflag=false;
	/**
	 * tmp_grid_num divides the display metric to get items per row, and tmp_240 is the height of
	 * one grid row; both must be set before parsing runs.
	 */
	private int tmp_grid_num,tmp_240;

	/**
	 * Parses one XML reply into the adapter and resizes the grid. It returns true only when
	 * date_count is not "0" and parsing finishes without an exception. The grid height is set even
	 * when it returns false.
	 */
	private boolean webhlqjdatatoxml(String result,String networklan_file,CJAdapterHL adapter) {
		
		boolean tmp_return=false;
		int tmp_row=1;
		int i=1;

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db;
		try {
			db = dbf.newDocumentBuilder();
            ByteArrayInputStream is=new ByteArrayInputStream(result.getBytes());
            Document doc = db.parse(is);
            Element root = doc.getDocumentElement();
			if (!root.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue().equalsIgnoreCase("0")) {
				NodeList languageInfo = root.getElementsByTagName("lists");
				if (languageInfo.getLength() > 0) {
					// The item cap is (metric / tmp_grid_num) * 2, with integer division done
					// first. For example, 720 / 240 * 2 = 6, so two rows of three.
					int tmp_rownum=((pubapplication) getApplication()).c_pub_cur_displaymetrics/tmp_grid_num*2;
					// i is reset from 1 to 0 only here. If date_count is "0", i stays 1, so one
					// row is kept.
					i=0;
					while (true){
						if (i>=languageInfo.getLength()){
							break;
						}
						Element data = (Element) languageInfo.item(i);
						String c_id = data.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue();
						String c_sort = data.getElementsByTagName("c_sort").item(0).getFirstChild().getNodeValue();
						String c_xuanli = data.getElementsByTagName("c_xl").item(0).getFirstChild().getNodeValue();
						String c_type = data.getElementsByTagName("c_type").item(0).getFirstChild().getNodeValue();
						String c_sceneid = data.getElementsByTagName("c_sceneid").item(0).getFirstChild().getNodeValue();
						String c_sceneurl = data.getElementsByTagName("c_sceneurl").item(0).getFirstChild().getNodeValue();
						String c_title = data.getElementsByTagName("c_title").item(0).getFirstChild().getNodeValue();
						String c_pic = data.getElementsByTagName("c_pic").item(0).getFirstChild().getNodeValue();
						String c_price = data.getElementsByTagName("c_price").item(0).getFirstChild().getNodeValue();
						String c_dzcount = data.getElementsByTagName("c_dzcount").item(0).getFirstChild().getNodeValue();
						String c_formset = data.getElementsByTagName("c_formset").item(0).getFirstChild().getNodeValue();
						String c_addset = data.getElementsByTagName("c_addset").item(0).getFirstChild().getNodeValue();
						String c_xcsset = data.getElementsByTagName("c_xcsset").item(0).getFirstChild().getNodeValue();
						String c_smurl = data.getElementsByTagName("c_smurl").item(0).getFirstChild().getNodeValue();
						String c_dzurl = data.getElementsByTagName("c_dzurl").item(0).getFirstChild().getNodeValue();
						String c_isglid = data.getElementsByTagName("c_isglid").item(0).getFirstChild().getNodeValue();
						String c_ptnum = data.getElementsByTagName("c_ptnum").item(0).getFirstChild().getNodeValue();
						String c_cynum = data.getElementsByTagName("c_cynum").item(0).getFirstChild().getNodeValue();
						String c_pagew = data.getElementsByTagName("c_pagew").item(0).getFirstChild().getNodeValue();
						String c_pageh = data.getElementsByTagName("c_pageh").item(0).getFirstChild().getNodeValue();
                        // A non-numeric page size falls back to 320 x 486, so Integer.valueOf
                        // below gets a number.
                        if (!((pubapplication)getApplication()).isNum(c_pagew)){c_pagew="320";}
                        if (!((pubapplication)getApplication()).isNum(c_pageh)){c_pageh="486";}
                        int int_pagew=Integer.valueOf(c_pagew);
                        int int_pageh=Integer.valueOf(c_pageh);
						// The server sends "0" for an empty field, so it is turned into "" here.
						if (c_sceneid.equalsIgnoreCase("0")){c_sceneid="";}
						if (c_sceneurl.equalsIgnoreCase("0")){c_sceneurl="";};
						// A relative scene address is prefixed by type: types 5 and 6 use the
						// wbyzs domain, types 1 and 3 use the wcjzs domain, and any other type
						// uses the mbzs domain. The result always has the form domain + "/v/" +
						// value.
						if (!((c_sceneurl.substring(0,7)).toLowerCase()).equalsIgnoreCase("http://")
								&&!((c_sceneurl.substring(0,8)).toLowerCase()).equalsIgnoreCase("https://")){
                            if (c_type.equalsIgnoreCase("1")||c_type.equalsIgnoreCase("3")||c_type.equalsIgnoreCase("5")||c_type.equalsIgnoreCase("6")){
                                if (c_type.equalsIgnoreCase("5")||c_type.equalsIgnoreCase("6")){
                                    c_sceneurl=((pubapplication) getApplication()).c_cur_wbyzs_domain + "/v/" + c_sceneurl;
                                }else{
                                    c_sceneurl=((pubapplication) getApplication()).c_cur_wcjzs_domain + "/v/" + c_sceneurl;
                                }
                            }else{
                                c_sceneurl=((pubapplication) getApplication()).c_cur_mbzs_domain + "/v/" + c_sceneurl;
                            }
						}

						if (c_title.equalsIgnoreCase("0")){c_title="";}
						if (c_pic.equalsIgnoreCase("0")){c_pic="";};
						if (c_formset.equalsIgnoreCase("0")){c_formset="";}
						if (c_smurl.equalsIgnoreCase("0")){c_smurl="";}
						if (c_dzurl.equalsIgnoreCase("0")){c_dzurl="";}
						if (c_isglid.equalsIgnoreCase("0")){c_isglid="";}
						// Items are appended, so anything already added stays in the adapter if a
						// later item throws.
						adapter.addMainHLListView(
								16,
								c_id,
								c_type,
								c_sort,
								c_xuanli,
								c_sceneid,
								c_sceneurl,
								c_title,
								c_pic,
								c_price,
								c_dzcount,
								c_formset,
								c_addset,
								c_xcsset,
								c_smurl,
								c_dzurl,
								c_isglid,
								c_ptnum,
								c_cynum,
								int_pagew,
								int_pageh);
						// The break comes after the add, so items 0 through tmp_rownum - 1 are
						// added. With a cap of 6, the loop stops after index 5.
						if (i>(tmp_rownum-2)){
							break;
						}
						// This flag is set only when the loop continues past an added item. A
						// reply whose only item is the capped one leaves it false.
						c_tmp_cur_hlqjflag=true;
						i++;
					}
				}
				tmp_return=true;
			}

		
		} catch (Exception e) {
			tmp_return=false;
		}
			// one grid row, or two once items past the second were reached
			if (i>1){
				tmp_row=2;
			}
			
			ViewGroup.LayoutParams parameter = gview_bbxcmain_hl.getLayoutParams();
			// For example, with tmp_240 = 240 and two rows, the height is 240 * 2 + 80 = 560.
			parameter.height = tmp_240 * tmp_row+80;
			gview_bbxcmain_hl.setLayoutParams(parameter);
		
		return tmp_return;
	}

	/**
	 * This is the same parsing as webhlqjdatatoxml, but it fills the sj grid and sets
	 * c_tmp_cur_sjflag instead.
	 */
	private boolean websjdatatoxml(String result,String networklan_file,CJAdapterHL adapter) {
		
		boolean tmp_return=false;
		int tmp_row=1;
		int i=1;

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db;
		try {
			db = dbf.newDocumentBuilder();
            ByteArrayInputStream is=new ByteArrayInputStream(result.getBytes());
            Document doc = db.parse(is);
            Element root = doc.getDocumentElement();
			if (!root.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue().equalsIgnoreCase("0")) {
				NodeList languageInfo = root.getElementsByTagName("lists");
				if (languageInfo.getLength() > 0) {
					// As in the hl grid, the cap is (metric / tmp_grid_num) * 2, for example 720 /
					// 240 * 2 = 6.
					int tmp_rownum=((pubapplication) getApplication()).c_pub_cur_displaymetrics/tmp_grid_num*2;
					i=0;
					while (true){
						if (i>=languageInfo.getLength()){
							break;
						}
						Element data = (Element) languageInfo.item(i);
						String c_id = data.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue();
						String c_sort = data.getElementsByTagName("c_sort").item(0).getFirstChild().getNodeValue();
						String c_xuanli = data.getElementsByTagName("c_xl").item(0).getFirstChild().getNodeValue();
						String c_type = data.getElementsByTagName("c_type").item(0).getFirstChild().getNodeValue();
						String c_sceneid = data.getElementsByTagName("c_sceneid").item(0).getFirstChild().getNodeValue();
						String c_sceneurl = data.getElementsByTagName("c_sceneurl").item(0).getFirstChild().getNodeValue();
						String c_title = data.getElementsByTagName("c_title").item(0).getFirstChild().getNodeValue();
						String c_pic = data.getElementsByTagName("c_pic").item(0).getFirstChild().getNodeValue();
						String c_price = data.getElementsByTagName("c_price").item(0).getFirstChild().getNodeValue();
						String c_dzcount = data.getElementsByTagName("c_dzcount").item(0).getFirstChild().getNodeValue();
						String c_formset = data.getElementsByTagName("c_formset").item(0).getFirstChild().getNodeValue();
						String c_addset = data.getElementsByTagName("c_addset").item(0).getFirstChild().getNodeValue();
						String c_xcsset = data.getElementsByTagName("c_xcsset").item(0).getFirstChild().getNodeValue();
						String c_smurl = data.getElementsByTagName("c_smurl").item(0).getFirstChild().getNodeValue();
						String c_dzurl = data.getElementsByTagName("c_dzurl").item(0).getFirstChild().getNodeValue();
						String c_isglid = data.getElementsByTagName("c_isglid").item(0).getFirstChild().getNodeValue();
						String c_ptnum = data.getElementsByTagName("c_ptnum").item(0).getFirstChild().getNodeValue();
						String c_cynum = data.getElementsByTagName("c_cynum").item(0).getFirstChild().getNodeValue();
                        String c_pagew = data.getElementsByTagName("c_pagew").item(0).getFirstChild().getNodeValue();
                        String c_pageh = data.getElementsByTagName("c_pageh").item(0).getFirstChild().getNodeValue();
                        if (!((pubapplication)getApplication()).isNum(c_pagew)){c_pagew="320";}
                        if (!((pubapplication)getApplication()).isNum(c_pageh)){c_pageh="486";}
                        int int_pagew=Integer.valueOf(c_pagew);
                        int int_pageh=Integer.valueOf(c_pageh);
						if (c_sceneid.equalsIgnoreCase("0")){c_sceneid="";}
						if (c_sceneurl.equalsIgnoreCase("0")){c_sceneurl="";};
						if (!((c_sceneurl.substring(0,7)).toLowerCase()).equalsIgnoreCase("http://")
								&&!((c_sceneurl.substring(0,8)).toLowerCase()).equalsIgnoreCase("https://")){
                            if (c_type.equalsIgnoreCase("1")||c_type.equalsIgnoreCase("3")||c_type.equalsIgnoreCase("5")||c_type.equalsIgnoreCase("6")){
                                if (c_type.equalsIgnoreCase("5")||c_type.equalsIgnoreCase("6")){
                                    c_sceneurl=((pubapplication) getApplication()).c_cur_wbyzs_domain + "/v/" + c_sceneurl;
                                }else{
                                    c_sceneurl=((pubapplication) getApplication()).c_cur_wcjzs_domain + "/v/" + c_sceneurl;
                                }
                            }else{
                                c_sceneurl=((pubapplication) getApplication()).c_cur_mbzs_domain + "/v/" + c_sceneurl;
                            }
                        }
						if (c_title.equalsIgnoreCase("0")){c_title="";}
						if (c_pic.equalsIgnoreCase("0")){c_pic="";};
						if (c_formset.equalsIgnoreCase("0")){c_formset="";}
						if (c_smurl.equalsIgnoreCase("0")){c_smurl="";}
						if (c_dzurl.equalsIgnoreCase("0")){c_dzurl="";}
						if (c_isglid.equalsIgnoreCase("0")){c_isglid="";}
						adapter.addMainHLListView(
								16,
								c_id,
								c_type,
								c_sort,
								c_xuanli,
								c_sceneid,
								c_sceneurl,
								c_title,
								c_pic,
								c_price,
								c_dzcount,
								c_formset,
								c_addset,
								c_xcsset,
								c_smurl,
								c_dzurl,
								c_isglid,
								c_ptnum,
								c_cynum,
								int_pagew,
								int_pageh);
						// The break comes after the add, so at most tmp_rownum items are added.
						if (i>(tmp_rownum-2)){
							break;
						}
						c_tmp_cur_sjflag=true;
						i++;
					}
				}
				tmp_return=true;
			}

		
		} catch (Exception e) {
			tmp_return=false;
		}
			// one grid row, or two once items past the second were reached
			if (i>1){
				tmp_row=2;
			}
			
			// The height is tmp_240 * rows + 80, the same as for the hl grid.
			ViewGroup.LayoutParams parameter = gview_bbxcmain_sj.getLayoutParams();
			parameter.height = tmp_240 * tmp_row+80;
			gview_bbxcmain_sj.setLayoutParams(parameter);
		
		return tmp_return;
	}

	/**
	 * Rebuilds the topic tag lists from XML, then shows either the tag view (mode "1") or the
	 * three icon slots (mode "2"). Nothing is shown when both tag lists end up empty.
	 */
	private void webztmbdatatoxml(String result) {
        ((pubapplication) getApplication()).c_wcj_sortmenu_soutag = "";
        ((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en = "";
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db;
        try {
            db = dbf.newDocumentBuilder();
            ByteArrayInputStream is = new ByteArrayInputStream(result.getBytes());
            Document doc = db.parse(is);
            Element root = doc.getDocumentElement();
            if (!root.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue().equalsIgnoreCase("0")) {
                NodeList languageInfo = root.getElementsByTagName("lists");
                if (languageInfo.getLength() > 0) {
                    for (int i = 0; i < languageInfo.getLength(); i++) {
                        Element data = (Element) languageInfo.item(i);
                        String c_tag = data.getElementsByTagName("c_tag").item(0).getFirstChild().getNodeValue();
                        String c_showtag = data.getElementsByTagName("c_showtag").item(0).getFirstChild().getNodeValue();
                        String c_lana = data.getElementsByTagName("c_lana").item(0).getFirstChild().getNodeValue();
                        String c_ico = data.getElementsByTagName("c_ico").item(0).getFirstChild().getNodeValue();
                        if (c_tag.equalsIgnoreCase("0")){c_tag="";}
                        if (c_showtag.equalsIgnoreCase("0")){c_showtag="";}
                        if (c_ico.equalsIgnoreCase("0")){c_ico="";}
                        if (c_tag.equalsIgnoreCase(c_showtag)||c_showtag.equalsIgnoreCase("0")){c_showtag="";}
                        // A display tag distinct from the tag is stored as "show_tag"; otherwise
                        // only the tag is stored. Each entry ends with "|".
                        if (c_showtag.length()>0){c_showtag=c_showtag+"_";}
                        // c_lana "1" goes to the first tag list and every other value goes to the
                        // _en list. Every entry, whatever its language, adds one icon entry.
                        if (c_lana.equalsIgnoreCase("1")) {
                            ((pubapplication) getApplication()).c_wcj_sortmenu_soutag = ((pubapplication) getApplication()).c_wcj_sortmenu_soutag + c_showtag + c_tag+ "|";
                        } else {
                            ((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en = ((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en + c_showtag + c_tag + "|";
                        }
                        ((pubapplication) getApplication()).c_wcj_sortmenu_tagpic = ((pubapplication) getApplication()).c_wcj_sortmenu_tagpic + c_ico + "|";
                    }
                }
            }
        } catch (Exception e) {
        }

        // The tag lists are only tested after the catch, so a failed parse still reaches this
        // check with whatever was built so far.
        if (((pubapplication) getApplication()).c_cur_show_mbzt.equalsIgnoreCase("1")
                && (((pubapplication) getApplication()).c_wcj_sortmenu_soutag.length()>0||((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en.length()>0)) {
            readshowtag();
        } else if (((pubapplication) getApplication()).c_cur_show_mbzt
                .equalsIgnoreCase("2")
                && (((pubapplication) getApplication()).c_wcj_sortmenu_soutag.length()>0||((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en.length()>0)) {
            // c_cur_language 2 reads the _en tag list; any other value reads the first list.
            if (((pubapplication) getApplication()).c_cur_language==2){
                arr_zttaglist = ((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en.split("\\|");
            }else{
                arr_zttaglist = ((pubapplication) getApplication()).c_wcj_sortmenu_soutag.split("\\|");
            }
            // split drops trailing empty strings, so "a|b|c|" gives three entries.
            arr_zticolist = ((pubapplication) getApplication()).c_wcj_sortmenu_tagpic.split("\\|");
            // More than two entries guarantees that indices 0, 1 and 2 below exist.
            if (arr_zticolist.length>2){
                lay_hlqjmain_ztmb.setVisibility(LinearLayout.VISIBLE);
                // An entry of one character or less counts as no icon, and its slot is hidden.
                if (arr_zticolist[0].length()>1){
                    img_hlqjmain_ztmb_a.setVisibility(ImageView.VISIBLE);
                    try {
                        // Load errors are swallowed so that one bad icon does not stop the other
                        // slots from being set.
                        Glide.with(this).load(arr_zticolist[0]).into(img_hlqjmain_ztmb_a);
                    } catch (Exception e) {
                    }
                }else{
                    img_hlqjmain_ztmb_a.setVisibility(ImageView.GONE);
                }
                if (arr_zticolist[1].length()>1){
                    img_hlqjmain_ztmb_b.setVisibility(ImageView.VISIBLE);
                    try {
                        Glide.with(this).load(arr_zticolist[1]).into(img_hlqjmain_ztmb_b);
                    } catch (Exception e) {
                    }
                }else{
                    img_hlqjmain_ztmb_b.setVisibility(ImageView.GONE);
                }
                if (arr_zticolist[2].length()>1){
                    img_hlqjmain_ztmb_c.setVisibility(ImageView.VISIBLE);
                    try {
                        Glide.with(this).load(arr_zticolist[2]).into(img_hlqjmain_ztmb_c);
                    } catch (Exception e) {
                    }
                }else{
                    img_hlqjmain_ztmb_c.setVisibility(ImageView.GONE);
                }
            }
        }
	
	}

}
