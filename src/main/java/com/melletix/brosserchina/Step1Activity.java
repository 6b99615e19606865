/*
 * Activity with no behavior of its own; the welcome screen's button opens it.
 */
package com.melletix.brosserchina;

import android.support.v7.app.AppCompatActivity;

public class Step1Activity extends AppCompatActivity {
}
