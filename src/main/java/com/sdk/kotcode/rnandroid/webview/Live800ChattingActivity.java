package com.sdk.kotcode.rnandroid.webview;

// The customer-service chat page.
public class Live800ChattingActivity extends JXWebView {
}
