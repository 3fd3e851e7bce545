/*
 * Shows one of two fixed string resources, picked by an int extra that jump puts into the starting
 * intent.
 */
package com.obnolia.ja26tl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.obnolia.ja26tl.R;

/**
 * Shows the privacy policy (type 1) or the user agreement (type 2).
 */
public class AgreementActivity extends AppCompatActivity {

    public static void jump(Context context, int type) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        TextView agreementTv = findViewById(R.id.agreementTv);
        // Any type other than 1 shows the user agreement text; a missing extra defaults to 1 and
        // shows the privacy text.
        agreementTv.setText(getIntent().getIntExtra("type", 1) == 1 ? R.string.agreement_privacy : R.string.agreement_user);
    }
}
