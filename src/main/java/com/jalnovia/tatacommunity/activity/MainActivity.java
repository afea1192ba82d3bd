package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalnovia.tatacommunity.R;

/** The launcher: the app's home. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
