/*
 * An empty screen class that adds nothing to AppCompatActivity.
 */
package com.jalnoria.eber.driver;

import androidx.appcompat.app.AppCompatActivity;

public class WalletHistoryActivity extends AppCompatActivity {
}
