package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

/**
 * Picks or types one value for a form: a list of the choices in "mData", or, with "isGONE", a
 * field of "inputType" (0 phone, 1 text, 3 先生/女士). The value comes back as "Data".
 */
public class RentalSecondaryActivity extends RequestActivity {

    private EditText input;

    @Override
    public int getContentViewId() {
        return R.layout.activity_rental_secondary;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.title_text)).setText(intent.getStringExtra("mTitle"));
        String[] choices = intent.getStringArrayExtra("mData");
        int inputType = intent.getIntExtra("inputType", 1);
        if (intent.getBooleanExtra("isGONE", false) && inputType == 3) {
            choices = new String[]{"先生", "女士"};
        }
        ListView list = (ListView) findViewById(R.id.rental_secondary_list);
        input = (EditText) findViewById(R.id.rental_secondary_input);
        Button ok = (Button) findViewById(R.id.btn_title_right);
        if (intent.getBooleanExtra("isGONE", false) && inputType != 3) {
            list.setVisibility(View.GONE);
            input.setVisibility(View.VISIBLE);
            input.setInputType(inputType == 0 ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);
            input.setText(intent.getStringExtra("currentData"));
            ok.setVisibility(View.VISIBLE);
            ok.setText("确定");
            ok.setOnClickListener(this);
            return;
        }
        final String[] values = choices;
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, values));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                finishWith(values[position]);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_title_right) {
            finishWith(input.getText().toString().trim());
        }
    }

    private void finishWith(String value) {
        setResult(RESULT_OK, new Intent().putExtra("Data", value));
        finish();
    }
}
