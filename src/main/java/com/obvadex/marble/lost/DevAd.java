/*
 * Reads the remote "dev_ctrl" setting through UMGameAgent, parses it into key=value pairs and
 * decides whether a cross-promotion is active. The promoted app is the first package in the "dev"
 * list that is not installed on the device. adClicked then opens a Play Store page for that
 * package. isAdOn must run before adClicked, because the static devPackage it fills is the only
 * link between them and adClicked does nothing while it is empty.
 */
package com.obvadex.marble.lost;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Map;

public class DevAd {

	/**
	 * Package picked by the last isAdOn call, or null when that call found none.
	 */
	private static String devPackage = null;

	public static boolean isAdOn(Context context) {
		String devControlParams = UMGameAgent.getConfigParams(context, "dev_ctrl");
		Map<String, String> devControlMap = new HashMap<String, String>();
		if (devControlParams != null && !"".equals(devControlParams.trim())) {
			devControlParams = devControlParams.trim();
			// Each pass takes the first {...} block and drops the text up to its closing brace, so
			// "{exe=on}{dev=a.b,c.d}" gives exe="on" and dev="a.b,c.d"; the loop stops when no '{'
			// is left or no '}' follows it, and a repeated key keeps its last value.
			while (true) {
				int indexLeft = devControlParams.indexOf('{');
				if (indexLeft >= 0) {
					int indexRight = devControlParams.indexOf('}', indexLeft);
					if (indexRight > 0) {
						String keyAndValue = devControlParams.substring(indexLeft + 1, indexRight);
						if (!TextUtils.isEmpty(keyAndValue)) {
							// A pair needs a non-empty key, so "=x" is skipped; the value is
							// everything after the first '=', so "a=b=c" stores "b=c" under a.
							if (keyAndValue.indexOf("=") > 0) {
								int index = keyAndValue.indexOf("=");
								String key = keyAndValue.substring(0, index);
								String value = keyAndValue.substring(index + 1);
								devControlMap.put(key.trim(), value.trim());
							}
						}
						devControlParams = devControlParams.substring(indexRight + 1);
					} else {
						break;
					}
				} else {
					break;
				}
			}
		}
		if ((devControlMap.size() <= 0) || TextUtils.isEmpty(devControlMap.get("exe")) || TextUtils.isEmpty(devControlMap.get("dev"))) {
			return false;
		}
		String exe = devControlMap.get("exe");
		// "true" or "on" in any case, or an integer above zero, turns the promotion on; "0", "-2"
		// or "yes" turn it off.
		boolean result = exe.equalsIgnoreCase("true") || exe.equalsIgnoreCase("on") || isInteger(exe) && Integer.parseInt(exe) > 0;
		if (!result) {
			return false;
		}
		String dev = devControlMap.get("dev");
		String[] packageNames = dev.split(",");
		devPackage = null;
		for (String pn : packageNames) {
			try {
				// getPackageInfo throws for a package that is not installed, so the first missing
				// package in list order is chosen.
				context.getPackageManager().getPackageInfo(pn, 0);
			} catch (Exception e) {
				devPackage = pn;
				break;
			}
		}
		// devPackage is static and is cleared above, so a value from an earlier call no longer
		// counts.
		return !TextUtils.isEmpty(devPackage);
	}

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	public static void adClicked(final Context context) {
		// Uses the Play Store app, aimed at its launch component, when it is installed, and
		// otherwise a web URL; any exception on either path is printed and dropped.
		if (!TextUtils.isEmpty(devPackage)) {
			try {
				if (isGooglePlayEnable(context)) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + devPackage));
					intent.setComponent(context.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + devPackage));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Values outside the int range, such as "99999999999", count as not an integer.
	 */
	private static boolean isInteger(String str) {
		try {
			Integer.parseInt(str);
			return true;
		} catch (NumberFormatException ne) {
			return false;
		}
	}

	/**
	 * 是否可以跳转到google play
	 */
	private static boolean isGooglePlayEnable(Context context) {
		PackageInfo pi = null;
		try {
			// The result is true only when the package manager knows com.android.vending.
			pi = context.getPackageManager().getPackageInfo("com.android.vending", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pi != null;
	}
}
