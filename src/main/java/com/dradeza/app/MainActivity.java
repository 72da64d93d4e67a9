/*
 * Android activity whose behavior is inherited unchanged from Capacitor's BridgeActivity.
 */
package com.dradeza.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
}
