/*
 * Shows a screen whose version text joins the type_production string with the suffix _1.0.3, so a
 * string X gives X_1.0.3.
 */
package com.evsatra.procompass.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evsatra.procompass.R;

public class AppVersionActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_version);
        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText(this.getString(R.string.type_production) + "_1.0.3");
    }
}
