/*
 * Shows the cities string array as a one-line list and finishes with the chosen entry. A caller
 * starts it for a result and reads the city extra when the result is RESULT_OK.
 */
package cn.jalvano.charging.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.jalvano.charging.R;
import cn.jalvano.charging.base.MBaseActivity;

/**
 * 选择城市: a tap on a city returns it to the caller as the String extra "city".
 */
public class CityChoiceActivity extends MBaseActivity {

    ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_city_choice);
        mListView = (ListView) findViewById(R.id.city_choice_list);
        setTitleText(R.string.city_choice_title);
        // Final so the click listener indexes the same array the adapter shows; a list position is
        // the array index.
        final String[] cities = getResources().getStringArray(R.array.cities);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("city", cities[position]);
                // Set before finish so the caller sees RESULT_OK; leaving with back and no tap
                // keeps the activity's default canceled result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
