// Stands in for CityPicker's JDCityPicker (com.lljjcoder; the library is not served): a dialog
// listing a small built-in set of provinces, then a second one listing the chosen province's
// cities; the pick goes to the listener with an empty district, and backing out of either dialog
// reports a cancel.
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JDCityPicker {

    private static final Map<ProvinceBean, List<CityBean>> AREAS = new LinkedHashMap<>();

    static {
        add(new ProvinceBean("110000", "北京市"),
                new CityBean("110100", "北京市"));
        add(new ProvinceBean("310000", "上海市"),
                new CityBean("310100", "上海市"));
        add(new ProvinceBean("440000", "广东省"),
                new CityBean("440100", "广州市"),
                new CityBean("440300", "深圳市"),
                new CityBean("440400", "珠海市"));
        add(new ProvinceBean("330000", "浙江省"),
                new CityBean("330100", "杭州市"),
                new CityBean("330200", "宁波市"),
                new CityBean("330300", "温州市"));
        add(new ProvinceBean("420000", "湖北省"),
                new CityBean("420100", "武汉市"),
                new CityBean("420500", "宜昌市"));
        add(new ProvinceBean("510000", "四川省"),
                new CityBean("510100", "成都市"),
                new CityBean("510700", "绵阳市"));
    }

    private static void add(ProvinceBean province, CityBean... cities) {
        List<CityBean> list = new ArrayList<>();
        for (CityBean city : cities) {
            list.add(city);
        }
        AREAS.put(province, list);
    }

    private Context context;
    private JDCityConfig config;
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The config is kept but never read, so the pick always stops at the city.
     */
    public void showCityPicker() {
        final List<ProvinceBean> provinces = new ArrayList<>(AREAS.keySet());
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
        }
        new AlertDialog.Builder(context)
                .setItems(names, (dialog, which) -> showCities(provinces.get(which)))
                .setOnCancelListener(dialog -> cancelled())
                .show();
    }

    private void showCities(final ProvinceBean province) {
        final List<CityBean> cities = AREAS.get(province);
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        // Backing out of the city list ends the pick with a cancel instead of returning to the
        // provinces, which the real picker's tabs allow.
        new AlertDialog.Builder(context)
                .setTitle(province.getName())
                .setItems(names, (dialog, which) -> {
                    if (listener != null) {
                        listener.onSelected(province, cities.get(which), new DistrictBean());
                    }
                })
                .setOnCancelListener(dialog -> cancelled())
                .show();
    }

    private void cancelled() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
