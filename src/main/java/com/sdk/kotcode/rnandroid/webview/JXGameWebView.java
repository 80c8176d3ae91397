package com.sdk.kotcode.rnandroid.webview;

import android.os.Bundle;

// A game page, with the intent's "title" in the action bar.
public class JXGameWebView extends JXWebView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }
}
