/*
 * Shows a title-less dialog with two linked wheels, holding provinces and the cities of the
 * selected province, both read from the city XML resource. onCreateView fills the province wheel
 * and then the cities of the first province. If the "home" argument holds "province,city", it
 * moves both wheels to that pair. Listeners reload the city list when the province wheel settles
 * and lock other controls while either wheel scrolls. SaveClickListener reads cityAdapter and
 * hands the pair to the activity.
 */
package com.solrozo.app.dialog;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.view.wheel.WheelView;
import com.solrozo.app.view.wheel.adapter.WheelTextAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 选择个人信息所在地
 */
public class PersonInfoHomeDialogFragment extends DialogFragment {

	private final String tag = "PersonInfoHomeDialogFragment";

	private static final String HOME_KEY = "home";

	/**
	 * Adapter for the city list now on screen; setCityList replaces it on each province change,
	 * and SaveClickListener reads the selected city's text from it.
	 */
	WheelTextAdapter<String> cityAdapter;

	public static PersonInfoHomeDialogFragment newInstance(String home) {
		PersonInfoHomeDialogFragment pif = new PersonInfoHomeDialogFragment();
		Bundle b = new Bundle();
		b.putString(HOME_KEY, home);
		pif.setArguments(b);
		return pif;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_person_info_alert);
		View view = inflater.inflate(R.layout.layout_person_info_home, null);
		Button btnSaveHome = (Button) view.findViewById(R.id.btn_person_info_home_save);
		TextView tvCancelHome = (TextView) view.findViewById(R.id.tv_person_info_home_cancel);
		WheelView wvProvince = (WheelView) view.findViewById(R.id.wv_person_info_home_province);
		WheelView wvCity = (WheelView) view.findViewById(R.id.wv_person_info_home_city);
		List<String> provinceNames = loadProvinces();
		WheelTextAdapter<String> provinceAdapter = new WheelTextAdapter<String>(getActivity(), provinceNames);
		provinceAdapter.setItemResource(R.layout.item_person_info_age);
		provinceAdapter.setItemTextResource(R.id.tv_person_info_age_item);
		wvProvince.setViewAdapter(provinceAdapter);
		// Fills the city wheel with the first province's cities, so it matches the province
		// wheel's starting position 0.
		List<String> cityNames = loadCities(provinceNames.get(0));
		setCityList(wvCity, cityNames);

		String home = getArguments().getString(HOME_KEY);
		if (!TextUtils.isEmpty(home) && home.contains(",")) {
			// With limit -1, trailing empty strings are kept, so "A," splits into "A" and "" and
			// items[1] exists whenever a comma is present. "A,B,C" gives three items, of which
			// only the first two are used.
			String[] items = home.split(",", -1);
			String province = items[0];
			String city = items[1];
			wvProvince.setCurrentItem(provinceNames.indexOf(province));
			cityNames = loadCities(provinceNames.get(wvProvince.getCurrentItem()));
			setCityList(wvCity, cityNames);
			wvCity.setCurrentItem(cityNames.indexOf(city));
		}

		wvProvince.addScrollingListener(new ProvinceWheelListener(this, wvCity, tvCancelHome, btnSaveHome, provinceNames));
		wvCity.addScrollingListener(new CityWheelListener(this, wvProvince, tvCancelHome, btnSaveHome));

		btnSaveHome.setOnClickListener(new SaveClickListener(this, wvCity, provinceNames, wvProvince));
		tvCancelHome.setOnClickListener(new CancelClickListener(this));
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		getDialog().getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Builds a fresh adapter and resets the wheel to its first city; a caller wanting another city
	 * must call setCurrentItem afterwards, as onCreateView does.
	 */
	void setCityList(WheelView wvCity, List<String> cityNames) {
		cityAdapter = new WheelTextAdapter<String>(getActivity(), cityNames);
		cityAdapter.setItemResource(R.layout.item_person_info_age);
		cityAdapter.setItemTextResource(R.id.tv_person_info_age_item);
		wvCity.setViewAdapter(cityAdapter);
		wvCity.setCurrentItem(0);
	}

	/**
	 * Walks the whole resource and collects the first attribute of every province tag in document
	 * order; these indices are the province wheel's positions. Returns null after closing the
	 * parser if parsing or reading fails.
	 */
	private List<String> loadProvinces() {
		List<String> names = new ArrayList<String>();
		Resources res = getResources();
		XmlResourceParser xml = res.getXml(R.xml.city);
		try {
			while (xml.getEventType() != XmlPullParser.END_DOCUMENT) {
				int type = xml.getEventType();
				if (type == XmlPullParser.START_TAG) {
					if ("province".equals(xml.getName())) {
						names.add(xml.getAttributeValue(0));
					}
				}
				xml.next();
			}
			return names;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			xml.close();
		}
		return null;
	}

	/**
	 * Re-parses the resource on each call and collects the text of the city tags after the
	 * province whose first attribute equals the given name. Returns an empty list if no province
	 * matches, null on a parse or read error.
	 */
	final List<String> loadCities(String province) {
		List<String> names = new ArrayList<String>();
		boolean found = false;
		Resources res = getResources();
		XmlResourceParser xml = res.getXml(R.xml.city);
		try {
			while (xml.getEventType() != XmlPullParser.END_DOCUMENT) {
				int type = xml.getEventType();
				if (type == XmlPullParser.START_TAG) {
					String name = xml.getName();
					if ("province".equals(name)) {
						if (xml.getAttributeValue(0).equals(province)) {
							found = true;
						} else if (found) {
							break;
						}
					} else if ("city".equals(name)) {
						if (found) {
							// Steps from the city start tag to its text event; the loop's own
							// next() then moves on.
							xml.next();
							names.add(xml.getText());
						}
					}
				}
				xml.next();
			}
			return names;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			xml.close();
		}
		return null;
	}

	private int indexOfString(String[] args, String var) {
		int index = -1;
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals(var)) {
				index = i;
				break;
			}
		}
		return index;
	}

	// 回调接口
	public interface OnHomeSelectedListener {
		/**
		 * Implemented by the hosting activity; SaveClickListener casts getActivity() to it.
		 */
		void onHomeSelected(String province, String city);
	}

}
