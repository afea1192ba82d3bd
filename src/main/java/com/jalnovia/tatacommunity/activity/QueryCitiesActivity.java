package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.City;
import unnamed.CityDatabase;

/**
 * Lists the cities of the city database; a tap goes on to the communities of that city, handing
 * on the "type" (1: picked for the personal page).
 */
public class QueryCitiesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_cities);
        ((TextView) findViewById(R.id.title_text)).setText("选择城市");
        findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final List<City> cities = new CityDatabase(this).loadCities();
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.getName());
        }
        ListView list = (ListView) findViewById(R.id.city_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(QueryCitiesActivity.this, CommunitysActivity.class);
                intent.putExtra("city_id", cities.get(position).getId());
                intent.putExtra("city_name", cities.get(position).getName());
                intent.putExtra("type", getIntent().getIntExtra("type", 0));
                startActivity(intent);
            }
        });
    }
}
