/*
 * Province and city chooser built from two NumberPickers inflated from R.layout.city_picker. The
 * whole of assets/city.json is read once in the constructor into a province array and a parallel
 * array of city arrays, so cities[i] belongs to provinces[i]. Changing the province refills the
 * city picker and selects its first city; the getters and setSelected index those same arrays by
 * picker value.
 */
package com.norvonor.widget.citypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.tormemex.donghua.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 省市选择器：两个NumberPicker（R.layout.city_picker中的province和city），
 * 数据来自assets/city.json：[{"name":省,"cities":[市,...]},...]
 */
public class CityPicker extends LinearLayout {
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    /**
     * Index i here matches index i in cities and the province picker's value.
     */
    private String[] provinces;
    private String[][] cities;

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.city_picker, this);
        provincePicker = (NumberPicker) findViewById(R.id.province);
        cityPicker = (NumberPicker) findViewById(R.id.city);
        // Values are picked by scrolling only, never typed in.
        provincePicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        cityPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // With wrapping off, scrolling stops at the first and last entries.
        provincePicker.setWrapSelectorWheel(false);
        cityPicker.setWrapSelectorWheel(false);
        loadData(context);
        setValues(provincePicker, provinces);
        // The province picker starts at 0, so the first province's cities are shown.
        setValues(cityPicker, cities[0]);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Every province change resets the city choice to that province's first city.
                setValues(cityPicker, cities[newVal]);
            }
        });
    }

    private void loadData(Context context) {
        try {
            InputStream in = context.getAssets().open("city.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads until end of stream, copying only the len bytes each read filled.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // Decoding after the full read keeps multi-byte UTF-8 characters from being split
            // across buffers.
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            provinces = new String[array.length()];
            cities = new String[array.length()][];
            for (int i = 0; i < array.length(); i++) {
                JSONObject province = array.getJSONObject(i);
                provinces[i] = province.getString("name");
                JSONArray cityArray = province.getJSONArray("cities");
                cities[i] = new String[cityArray.length()];
                for (int j = 0; j < cityArray.length(); j++) {
                    cities[i][j] = cityArray.getString(j);
                }
            }
        } catch (Exception e) {
            // Any read or parse failure, such as a missing "cities" key, is rethrown unchecked, so
            // the constructor fails.
            throw new RuntimeException("assets/city.json", e);
        }
    }

    private void setValues(NumberPicker picker, String[] values) {
        // The displayed values must be cleared before the range changes.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // The range covers every index of values; three names give 0..2.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // The picker always starts on the first entry after refilling.
        picker.setValue(0);
    }

    public String getSelectedProvince() {
        return provinces[provincePicker.getValue()];
    }

    public String getSelectedCity() {
        // The city is read from the array that belongs to the current province.
        return cities[provincePicker.getValue()][cityPicker.getValue()];
    }

    /**
     * 选中指定的省和市；找不到的名字选第一项
     */
    public void setSelected(String province, String city) {
        // An unknown name gives -1, which max turns into 0, the first entry.
        int p = Math.max(0, indexOf(provinces, province));
        provincePicker.setValue(p);
        // The city list is refilled before the city is chosen, so its index refers to the right
        // province.
        setValues(cityPicker, cities[p]);
        cityPicker.setValue(Math.max(0, indexOf(cities[p], city)));
    }

    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            // Returns the first exact, case-sensitive match; a null value never matches.
            if (values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
