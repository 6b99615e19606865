/*
 * Callback that receives the downloaded text, or null when the download failed.
 */
package com.melletix.brosserchina;

public abstract class OnFinishedListener {
    abstract void onFinished(String rslt);
}
