/*
 * Shows one centred text view as the whole screen, with the app name from resources on the first
 * line and the installed package's version name on the second.
 */
package com.sdk.kotcode.androidsdk.hotn

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.widget.TextView
import com.sdk.kotcode.androidsdk.R

class About : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            text = "${getString(R.string.app_name)}\n$versionName"
        })
    }
}
