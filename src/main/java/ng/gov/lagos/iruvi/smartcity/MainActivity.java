/*
 * Android activity that inherits everything from Capacitor's BridgeActivity, adding no behavior.
 */
package ng.gov.lagos.iruvi.smartcity;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
