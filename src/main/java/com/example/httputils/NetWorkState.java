/*
 * Classifies the device's connection from the active network reported by ConnectivityManager into
 * the codes listed below.
 */
package com.example.httputils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/*
返回值的含义（getState）
1 表示 WiFi 网络
2 表示手机（2G/3G/4G）等其他网络
3 表示没有网络
*/
public class NetWorkState {

	public static int getState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 3;
		}
		// Any connected type other than WiFi, such as mobile or Ethernet, falls through to 2.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		return 2;
	}
}
