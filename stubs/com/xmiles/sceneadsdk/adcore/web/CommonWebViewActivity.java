// Stand-in for the ad SDK's CommonWebViewActivity (com.xmiles.sceneadsdk), which is not served: a plain
// page that shows the htmlUrl extra it was given (else the launch parameters), instead of a web view.
package com.xmiles.sceneadsdk.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CommonWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String htmlUrl = getIntent().getStringExtra("htmlUrl");
        TextView text = new TextView(this);
        text.setText(htmlUrl != null ? htmlUrl : getIntent().getStringExtra("launchParams"));
        setContentView(text);
    }
}
