/*
 * Static Android helpers for the scanner screens: toasts, a double-tap exit guard, a rate dialog,
 * app and process lookups, sharing and clipboard actions, and the two methods that handle scanned
 * codes. classifyText runs the raw scanned string through an ordered series of tests and returns a
 * ClassifiedText that pairs a ResultTypes code with a reformatted display string. openAction takes
 * a code type and a user choice, reparses the raw value, and then launches an intent, sets up a
 * Wi-Fi network or shows a toast. Nearly all literal text, including intent actions, extra keys,
 * regex patterns and separators, comes from StringTable by number, so each branch's behavior
 * depends on those values. The only mutable field is the static back-press timestamp, while the
 * rate helpers keep their state in shared preferences.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import apps.smart.scanner.R;
import apps.smart.scanner.ScannerApplication;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Has only static members, and its single field, lastBackPressTime, is shared by every activity in
 * the process that calls exitOnDoubleTap.
 */
public final class IntentHelper {
    /**
     * Keep time when the user hit the back button last time
     */
    private static long lastBackPressTime;

    /**
     * Close Activity on back key if last key press was less than 2.5 seconds before;
     * display toast otherwise
     */
    public static void exitOnDoubleTap(Activity activity) {
        // Any exception, including one from finish(), is swallowed, so a back press never crashes
        // the caller.
        try {
            // The field starts at 0, so with a real clock the first press takes the toast branch.
            // Example: a press at 10,000 ms stores 10,000. A press at 12,000 ms then finishes,
            // because 10,000 + 2,500 = 12,500 is later than 12,000. A press at 13,000 ms would
            // only show the toast again.
            if (lastBackPressTime + 2500 > System.currentTimeMillis()) {
                activity.finish();
            } else {
                // The toast has its own catch, so a failure to show it still lets the timestamp
                // update below run.
                try {
                    showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.tapAgain));
                } catch (Exception e) {
                }
            }
            // The timestamp is updated after both branches, so each press restarts the 2.5 second
            // window from itself.
            lastBackPressTime = System.currentTimeMillis();
        } catch (Exception e) {
        }
    }

    /**
     * Return actual process name
     */
    public static String getProcessName(Context ctx) {
        // Walks the running processes and returns the name of the entry whose pid equals this
        // process's own pid.
        try {
            int pid = android.os.Process.myPid();
            // The service is cast to ActivityManager. A null service makes the next call throw,
            // which lands in the catch and returns the fallback.
            ActivityManager manager = (ActivityManager) ctx.getSystemService(StringTable.get(455));
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager.getRunningAppProcesses();
            // A null list skips the loop and falls through to the fallback at the end.
            if (runningProcesses != null)
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses)
                    if (processInfo.pid == pid) {
                        return processInfo.processName;
                    }
        } catch (Exception e) {
            // The failure path and the no-match path return the same StringTable 456 value, so
            // callers cannot tell them apart.
            return StringTable.get(456);
        }
        return StringTable.get(456);
    }

    /**
     * Return application name
     */
    public static String getAppLabel(Context ctx, String packageName) {
        // This default is returned when the lookup below throws or yields no info.
        String label = StringTable.get(457);
        // A null or empty packageName returns StringTable 458 at once, a different value from the
        // lookup-failure default, StringTable 457.
        if (TextUtils.isEmpty(packageName)) {
            return StringTable.get(458);
        }
        PackageManager pm;
        try {
            pm = ctx.getPackageManager();
            // GET_UNINSTALLED_PACKAGES also resolves packages that were removed but kept their
            // data. An unknown package throws NameNotFoundException, which the empty catch
            // swallows, so the default label is kept.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(
                    packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (applicationInfo != null) {
                // The label is overwritten only when the info was found and loading its label did
                // not throw.
                label = applicationInfo.loadLabel(pm).toString();
            }
        } catch (Exception e) {
        }
        return label;
    }

    /**
     * Show the rate dialog, at most once every 20 minutes
     */
    public static void showRateDialog(final Activity activity) {
        // Every failure, whether from preferences, HistoryStore or building the dialog, is
        // swallowed, and the dialog then simply does not appear.
        try {
            // The preferences are opened through the application instance rather than the
            // activity, with MODE_MULTI_PROCESS.
            final SharedPreferences prefs = ScannerApplication.instance.getSharedPreferences(StringTable.get(459), Context.MODE_MULTI_PROCESS);
            // The value -1 means no time is stored yet. Since -1 + 1,200,000 is far below any real
            // clock value, a first run passes the time check.
            long timeLastRateDialog = prefs.getLong(StringTable.get(460), -1);
            int bookmarkItemInt = HistoryStore.getInstance(activity).getInt(StringTable.get(461));
            // The dialog is offered only while the HistoryStore value under StringTable 461 equals
            // -1. Any other stored value suppresses it.
            if (bookmarkItemInt == -1) {
                // 1,200,000 ms is 20 minutes. Example: a stored time of 1,000,000 allows the
                // dialog again once the clock passes 2,200,000.
                if (timeLastRateDialog + 1200000 < System.currentTimeMillis()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(StringTable.get(462));
                    builder.setMessage(activity.getResources().getString(R.string.rate_menu_message));
                    // Each of the three buttons gets its own listener. The positive and negative
                    // listeners receive the activity, and the neutral one gets no arguments.
                    builder.setPositiveButton(activity.getResources().getString(R.string.rate_menu_yes_btn),
                            new RatePositiveListener(activity));
                    builder.setNegativeButton(activity.getResources().getString(R.string.rate_menu_no_btn),
                            new RateNegativeListener(activity));
                    builder.setNeutralButton(activity.getResources().getString(R.string.rate_menu_maybe_btn),
                            new RateNeutralListener());
                    // The dialog is shown first and the timestamps are written afterwards. If
                    // show() throws, nothing is recorded and the next call tries again.
                    builder.show();
                    // The current time is stored under StringTable 463 with apply (asynchronous)
                    // and under 464 with commit (synchronous). The check above reads the key from
                    // StringTable 460.
                    prefs.edit().putLong(StringTable.get(463), System.currentTimeMillis()).apply();
                    prefs.edit().putLong(StringTable.get(464), System.currentTimeMillis()).commit();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Show application's quick messages
     */
    public static void showToast(Context ctx, String text) {
        // Any error is swallowed, for example from a context that cannot show a toast, so callers
        // need no try of their own.
        try {
            Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * Share the text
     */
    public static void shareText(Activity activity, String shareText) {
        // Builds an implicit intent from StringTable 466 to 468 with the text as an extra. If no
        // activity can handle it, the exception is swallowed and nothing happens.
        try {
            Intent intent = new Intent();
            intent.setAction(StringTable.get(466));
            intent.putExtra(StringTable.get(467), shareText);
            intent.setType(StringTable.get(468));
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Open the rate page and remember it in the preferences
     */
    public static void openMarketPage(final Activity activity) {
        try {
            // The target URI is the StringTable 471 prefix followed by this app's own package
            // name.
            Intent rateIntent = new Intent(StringTable.get(470), Uri.parse(StringTable.get(471) + activity.getPackageName()));
            // The activity is started before the preferences are written, so if no handler exists
            // the exception skips both flags.
            activity.startActivity(rateIntent);
            SharedPreferences prefs = ScannerApplication.instance.getSharedPreferences(StringTable.get(472), Context.MODE_MULTI_PROCESS);
            // Two boolean flags are set to true, the first with commit and the second with apply.
            prefs.edit().putBoolean(StringTable.get(473), true).commit();
            prefs.edit().putBoolean(StringTable.get(474), true).apply();
        } catch (Exception e) {
        }

    }

    /**
     * Return application's version as a String type
     */
    public static String getVersionName(Context context) {
        // This default is returned unchanged when the package lookup throws.
        String versionName = StringTable.get(475);
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flags 0 asks for the basic PackageInfo, which already holds versionName.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            // The failure is only printed, so the caller receives the StringTable 475 default.
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Share a file
     */
    public static void shareFile(final Activity a, final String path) {
        // Unlike most helpers here, this method has no try/catch, so a missing handler or any
        // other failure propagates to the caller.
        final Intent i = new Intent(StringTable.get(477));
        i.setType(StringTable.get(478));
        // reset the VM policy so that a file:// uri can be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // The default VmPolicy is installed for the whole process and stays in force after this
        // method returns.
        StrictMode.setVmPolicy(builder.build());
        // Uri.fromFile builds a file-scheme URI from the path without checking that the file
        // exists.
        final Uri uri = Uri.fromFile(new File(path));
        i.putExtra(StringTable.get(479), uri);
        // The intent is wrapped in a chooser titled by StringTable 480, so the user picks the
        // receiving app.
        a.startActivity(Intent.createChooser(i, StringTable.get(480)));
    }

    /**
     * Copy text to the clipboard and confirm with a toast
     */
    public static void copyToClipboard(Context context, String text) {
        // There is no catch here. If setting the clip fails, the exception propagates and the
        // confirmation toast is not shown.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringTable.get(481));
        // The clip is labeled with StringTable 482 and carries the text as plain text.
        ClipData clip = ClipData.newPlainText(StringTable.get(482), text);
        clipboard.setPrimaryClip(clip);
        showToast(context, context.getResources().getString(R.string.copied));
    }

    /**
     * Run the action chosen for a scanned code of the given type
     */
    public static void openAction(
            final Activity activity,
            final String exactValue,
            final String qrCodeString,
            final int codeType,
            final int choice) {
        // Dispatches on codeType first and then on choice, and a type or choice with no matching
        // branch does nothing. URL, link, phone, text, geo and note codes use exactValue as it
        // stands. The other types reparse the raw qrCodeString.
        if (codeType == ResultTypes.TYPE_URL || codeType == ResultTypes.TYPE_LINK) {
            try {
                // exactValue is parsed as a URI for an implicit intent. A URI that no activity
                // handles throws into the catch below.
                Intent intent = new Intent(StringTable.get(485), Uri.parse(exactValue));
                activity.startActivity(intent);
            } catch (Exception e) {
                try {
                    // The error toast is itself guarded, so nothing escapes this branch.
                    Toast.makeText(activity.getApplicationContext(), StringTable.get(486), Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                }
            }
        } else if (codeType == ResultTypes.TYPE_PHONE) {
            if (choice == ResultTypes.ACTION_MAIL_TO) {
                // If the permission named by StringTable 487 is not granted, the choice is
                // silently ignored, because no permission request is made here.
                if (ContextCompat.checkSelfPermission(activity, StringTable.get(487)) == PackageManager.PERMISSION_GRANTED) {
                    // Uri.fromParts places exactValue in the scheme-specific part, with the
                    // StringTable 489 scheme and no fragment.
                    Intent i = new Intent(StringTable.get(488), Uri.fromParts(StringTable.get(489), exactValue, null));
                    activity.startActivity(i);
                }
            } else if (choice == ResultTypes.ACTION_SEND_MAIL) {
                // There is no try here, so a missing handler throws to the caller. Request code
                // 100 is what the activity's result callback receives.
                Intent i = new Intent(StringTable.get(490));
                i.setType(StringTable.get(491));
                i.putExtra(StringTable.get(492), StringTable.get(493));
                i.putExtra(StringTable.get(494), exactValue);
                activity.startActivityForResult(i, 100);
            }
        } else if (codeType == ResultTypes.TYPE_SMS) {
            if (choice == ResultTypes.ACTION_SEND_MAIL) {
                try {
                    String TOKEN_START = StringTable.get(495);
                    String TOKEN_END = StringTable.get(496);
                    // Two replace passes rewrite every occurrence of their markers. The message is
                    // then the whole text, or only the part before the first separator when one is
                    // present.
                    String _data = qrCodeString.replace(StringTable.get(497), StringTable.get(498));
                    _data = _data.replace(StringTable.get(499), StringTable.get(500));
                    String _msg = _data;
                    if (_data.contains(StringTable.get(501))) {
                        // String.split takes a regular expression, so StringTable 502 is read as a
                        // pattern, and sms[0] is the text before its first match.
                        String[] sms = _data.split(StringTable.get(502));
                        _msg = sms[0];
                    }

                    Intent sms = new Intent(StringTable.get(503));
                    sms.setType(StringTable.get(504));
                    // The extras pair a fixed StringTable 506 value with the parsed message, and
                    // the activity is started for result with the same code 100 as the phone
                    // branch.
                    sms.putExtra(StringTable.get(505), StringTable.get(506));
                    sms.putExtra(StringTable.get(507), _msg);
                    activity.startActivityForResult(sms, 100);
                } catch (Exception e) {
                    // Any parse or start failure shows the StringTable 508 toast instead of
                    // propagating.
                    Toast.makeText(activity.getApplicationContext(), StringTable.get(508), Toast.LENGTH_SHORT).show();
                }
            } else if (choice == ResultTypes.ACTION_SHARE) {
                try {
                    String TOKEN_START = StringTable.get(509);
                    String _subject = StringTable.get(510);
                    // This uses the same two-step marker replacement as the send branch, but here
                    // part 0 becomes the address and the remaining parts become the subject.
                    String _address = qrCodeString.replace(StringTable.get(511), StringTable.get(512));
                    _address = _address.replace(StringTable.get(513), StringTable.get(514));
                    if (_address.contains(StringTable.get(515))) {
                        String[] sms = _address.split(StringTable.get(516));
                        _address = sms[0];

                        // Parts 1 to n are joined: while _subject still equals StringTable 517 a
                        // part replaces it, and otherwise StringTable 518 and the part are
                        // appended. Example: with a starting value equal to 517, parts a, b, c
                        // give address a and subject b + 518 + c.
                        if (sms.length > 1) {
                            for (int i = 1; i < sms.length; i++) {
                                if (_subject.equals(StringTable.get(517))) {
                                    _subject = sms[i];
                                } else {
                                    _subject += StringTable.get(518) + sms[i];
                                }
                            }
                        }
                    }
                    // The address is appended to the StringTable 520 prefix to form the intent
                    // URI, and the subject travels as an extra.
                    Intent sms = new Intent(StringTable.get(519), Uri.parse(StringTable.get(520) + _address));
                    sms.putExtra(StringTable.get(521), _subject);
                    activity.startActivity(sms);
                } catch (Exception e) {
                    Toast.makeText(activity.getApplicationContext(), StringTable.get(522), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (codeType == ResultTypes.TYPE_EMAIL) {
            // Only the ACTION_SEARCH choice is handled for email codes, and markers in the raw
            // string choose between two layouts.
            if (choice == ResultTypes.ACTION_SEARCH) {
                if (qrCodeString.contains(StringTable.get(523)) || qrCodeString.contains(
                        StringTable.get(524))) {
                    try {
                        // Two markers are removed, and the remainder is passed as a one-element
                        // String array extra.
                        String displayValue = qrCodeString.replace(StringTable.get(525), StringTable.get(526));
                        displayValue
                                = displayValue.replace(StringTable.get(527), StringTable.get(528));

                        Intent intentBookmark = new Intent(StringTable.get(529));
                        intentBookmark.setType(StringTable.get(530));
                        intentBookmark
                                .putExtra(StringTable.get(531), new String[]{displayValue});
                        activity.startActivity(Intent.createChooser(intentBookmark, StringTable.get(532)));
                    } catch (ActivityNotFoundException e) {
                        // ActivityNotFoundException is caught first, so a missing handler gets its
                        // own message (StringTable 533), distinct from other failures (534).
                        Toast.makeText(activity.getApplicationContext(), StringTable.get(533), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(activity.getApplicationContext(), StringTable.get(534), Toast.LENGTH_SHORT).show();
                    }
                } else if (qrCodeString.contains(StringTable.get(535)) || qrCodeString.contains(
                        StringTable.get(536))) {
                    try {
                        String fullName = StringTable.get(537);
                        String organization = StringTable.get(538);
                        String postalAddress = StringTable.get(539);
                        // Each while loop keeps only the last match, and a field stays at its
                        // default when its pattern never matches.
                        Pattern ptrn = Pattern.compile(StringTable.get(540), Pattern.CASE_INSENSITIVE);
                        Matcher match_ = ptrn.matcher(qrCodeString);
                        while (match_.find()) {
                            String s = match_.group(1);
                            // The text is cut at the first occurrence of the delimiter. If the
                            // delimiter is absent, indexOf returns -1 and substring throws, which
                            // the catch turns into the StringTable 556 toast.
                            fullName = s.substring(0, s.indexOf(StringTable.get(541)));
                            StringTable.get(542);
                        }
                        ptrn = Pattern.compile(StringTable.get(543), Pattern.CASE_INSENSITIVE);
                        match_ = ptrn.matcher(qrCodeString);
                        while (match_.find()) {
                            String s = match_.group(1);
                            organization = s.substring(0, s.indexOf(StringTable.get(544)));
                        }
                        // The postal-address pattern runs on this replaced copy, not on the raw
                        // string like the two fields above.
                        String displayValue = qrCodeString.replace(StringTable.get(545), StringTable.get(546));
                        ptrn = Pattern.compile(StringTable.get(547), Pattern.CASE_INSENSITIVE);
                        match_ = ptrn.matcher(displayValue);
                        while (match_.find()) {
                            String s = match_.group(1);
                            postalAddress = s.substring(0, s.indexOf(StringTable.get(548)));
                        }
                        Intent intentBookmark = new Intent(StringTable.get(549));
                        intentBookmark.setType(StringTable.get(550));
                        intentBookmark
                                .putExtra(StringTable.get(551), new String[]{fullName});
                        intentBookmark.putExtra(StringTable.get(552), organization);
                        intentBookmark
                                .putExtra(StringTable.get(553), postalAddress);
                        activity.startActivity(Intent.createChooser(intentBookmark, StringTable.get(554)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity.getApplicationContext(), StringTable.get(555), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(activity.getApplicationContext(), StringTable.get(556), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (codeType == ResultTypes.TYPE_TEXT || codeType == ResultTypes.TYPE_GEO || codeType == ResultTypes.TYPE_NOTE) {
            // Text, geo and note codes share one intent that carries exactValue as an extra. There
            // is no catch, so a missing handler throws to the caller.
            Intent intentBookmark = new Intent(StringTable.get(483));
            intentBookmark.putExtra(StringTable.get(484), exactValue);
            activity.startActivity(intentBookmark);
        } else if (codeType == ResultTypes.TYPE_WIFI) {
            // The whole Wi-Fi flow sits in one try, and any exception from parsing through
            // connecting produces the StringTable 583 toast.
            try {
                String SSID = StringTable.get(557);
                String Type = StringTable.get(558);
                String Password = StringTable.get(559);

                // SSID, type and password each come from the last match of their own pattern, cut
                // before a delimiter. A missing delimiter throws and ends the flow.
                Pattern ptrn = Pattern.compile(StringTable.get(560), Pattern.CASE_INSENSITIVE);
                Matcher match_ = ptrn.matcher(qrCodeString);
                while (match_.find()) {
                    String s = match_.group(1);
                    SSID = s.substring(0, s.indexOf(StringTable.get(561)));
                }
                ptrn = Pattern.compile(StringTable.get(562), Pattern.CASE_INSENSITIVE);
                match_ = ptrn.matcher(qrCodeString);
                while (match_.find()) {
                    String s = match_.group(1);
                    Type = s.substring(0, s.indexOf(StringTable.get(563)));
                }
                ptrn = Pattern.compile(StringTable.get(564), Pattern.CASE_INSENSITIVE);
                match_ = ptrn.matcher(qrCodeString);
                while (match_.find()) {
                    String s = match_.group(1);
                    Password = s.substring(0, s.indexOf(StringTable.get(565)));
                }

                // A type equal to StringTable 566 is mapped to 567 before the comparisons below.
                if (Type.equals(StringTable.get(566)))
                    Type = StringTable.get(567);

                WifiConfiguration config = new WifiConfiguration();
                // The SSID is stored wrapped between StringTable 568 and 569.
                config.SSID = StringTable.get(568) + SSID + StringTable.get(569);

                // There are three setups. The first stores the password in WEP key slot 0 with key
                // management NONE and the WEP40 group cipher. The second stores it as the
                // pre-shared key. The third sets key management NONE with no key. Any other type
                // only shows a toast, and the network is still added with just the SSID.
                if (Type.equals(StringTable.get(570)))
                {
                    config.wepKeys[0] = StringTable.get(571) + Password + StringTable.get(572);
                    config.wepTxKeyIndex = 0;
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                } else if (Type.equals(StringTable.get(573)))
                {
                    config.preSharedKey = StringTable.get(574) + Password + StringTable.get(575);
                } else if (Type.equals(StringTable.get(576)))
                {
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                } else {
                    Toast.makeText(activity.getApplicationContext(), StringTable.get(577), Toast.LENGTH_SHORT).show();
                }

                // Two WifiManager references are fetched, one with StringTable 578 and one with
                // 579. The second switches Wi-Fi on, and the first adds, searches and connects.
                WifiManager wifiManager = (WifiManager) activity.getApplicationContext()
                        .getSystemService(StringTable.get(578));
                WifiManager wifiMan = (WifiManager) activity.getApplicationContext()
                        .getSystemService(StringTable.get(579));
                wifiMan.setWifiEnabled(true);
                // Wi-Fi is switched on before the network is added and the saved list is
                // searched. The return value of addNetwork is not used, so the loop below searches
                // the saved list by SSID instead.
                wifiManager.addNetwork(config);
                // The search compares the SSID wrapped in StringTable 580 and 581. On the first
                // match the manager disconnects, enables that network id with the flag true,
                // reconnects and shows a success toast. With no match, no toast is shown and
                // nothing is connected.
                for (WifiConfiguration config1 : wifiManager.getConfiguredNetworks()) {
                    if (config1.SSID != null && config1.SSID.equals(
                            StringTable.get(580) + SSID + StringTable.get(581))) {
                        wifiManager.disconnect();
                        wifiManager.enableNetwork(config1.networkId, true);
                        wifiManager.reconnect();
                        Toast.makeText(activity.getApplicationContext(), StringTable.get(582),
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(), StringTable.get(583), Toast.LENGTH_SHORT).show();
            }
        } else if (codeType == ResultTypes.TYPE_PRODUCT) {
            // These defaults stay in place for any field whose pattern finds nothing. Several bare
            // StringTable calls below store no result.
            String _subject = StringTable.get(584);
            StringTable.get(585);
            StringTable.get(586);
            String _address = StringTable.get(587);
            String _url = StringTable.get(588);
            String _query = StringTable.get(589);
            StringTable.get(590);
            StringTable.get(591);
            try {
                // Each choice parses a different field from the raw string. Any exception in any
                // choice shows the StringTable 633 toast.
                if (choice == ResultTypes.ACTION_MAIL_TO) {
                    // StringTable 592 or 593 in the raw string selects a pattern whose whole group
                    // is the address. Otherwise a second pattern is used, cut conditionally.
                    if (qrCodeString.contains(StringTable.get(592)) || qrCodeString.contains(StringTable.get(593))) {
                        Pattern ptrn = Pattern.compile(StringTable.get(594), Pattern.CASE_INSENSITIVE);
                        Matcher match_ = ptrn.matcher(qrCodeString);
                        while (match_.find()) {
                            String s = match_.group(1);
                            _address = s;
                        }
                    } else {
                        Pattern ptrn = Pattern.compile(StringTable.get(595), Pattern.CASE_INSENSITIVE);
                        Matcher match_ = ptrn.matcher(qrCodeString);
                        while (match_.find()) {

                            String s = match_.group(1);
                            // The delimiter cut applies only when StringTable 596 or 597 appears.
                            // Otherwise the whole captured group is kept.
                            if (qrCodeString.contains(StringTable.get(596)) || qrCodeString.contains(
                                    StringTable.get(597))) {
                                _address = s.substring(0, s.indexOf(StringTable.get(598)));
                            } else {
                                _address = s;
                            }
                        }
                    }

                    // The intent below is started only when the permission is granted.
                    if (ContextCompat.checkSelfPermission(activity, StringTable.get(599)) == PackageManager.PERMISSION_GRANTED) {
                        // The URI is built from the extracted address with the StringTable 601
                        // scheme. When nothing matched, the address keeps its StringTable 587
                        // default.
                        Intent i = new Intent(StringTable.get(600), Uri.fromParts(StringTable.get(601), _address, null));
                        activity.startActivity(i);
                    }
                } else if (choice == ResultTypes.ACTION_SEND_MAIL) {

                    // The subject is parsed first and the address second, each taking the last
                    // match of its pattern.
                    Pattern ptrn = Pattern.compile(StringTable.get(602), Pattern.CASE_INSENSITIVE);
                    Matcher match_ = ptrn.matcher(qrCodeString);
                    while (match_.find()) {
                        String s = match_.group(1);
                        if (qrCodeString.contains(StringTable.get(603)) || qrCodeString.contains(
                                StringTable.get(604))) {
                            _subject = s.substring(0, s.indexOf(StringTable.get(605)));

                        } else {
                            _subject = s;
                        }
                    }

                    // StringTable 606 or 607 selects the uncut address pattern. Otherwise the
                    // address is cut at the StringTable 610 delimiter.
                    if (qrCodeString.contains(StringTable.get(606)) || qrCodeString.contains(
                            StringTable.get(607))) {
                        ptrn = Pattern.compile(StringTable.get(608), Pattern.CASE_INSENSITIVE);
                        match_ = ptrn.matcher(qrCodeString);
                        while (match_.find()) {
                            String s = match_.group(1);
                            _address = s;
                        }
                    } else {
                        ptrn = Pattern.compile(StringTable.get(609), Pattern.CASE_INSENSITIVE);
                        match_ = ptrn.matcher(qrCodeString);
                        while (match_.find()) {
                            String s = match_.group(1);
                            _address = s.substring(0, s.indexOf(StringTable.get(610)));
                        }
                    }

                    Intent i = new Intent(StringTable.get(611));
                    i.setType(StringTable.get(612));
                    i.putExtra(StringTable.get(613), _subject);
                    i.putExtra(StringTable.get(614), _address);
                    // The activity is started for result with request code 100, like the other
                    // send branches.
                    activity.startActivityForResult(i, 100);
                } else if (choice == ResultTypes.ACTION_SHARE_PLACEHOLDER) {
                    Pattern ptrn = Pattern.compile(StringTable.get(615), Pattern.CASE_INSENSITIVE);
                    Matcher match_ = ptrn.matcher(qrCodeString);
                    while (match_.find()) {

                        String s = match_.group(1);
                        if (qrCodeString.contains(StringTable.get(616)) || qrCodeString.contains(
                                StringTable.get(617))) {
                            _url = s.substring(0, s.indexOf(StringTable.get(618)));
                        } else {
                            _url = s;
                        }
                    }

                    // A URL that already contains StringTable 619 or 620 is opened as it is.
                    // Example: any other captured value x becomes StringTable 622 followed by x
                    // before parsing.
                    if (_url.contains(StringTable.get(619)) || _url.contains(StringTable.get(620))) {
                        Intent intent = new Intent(StringTable.get(621), Uri.parse(_url));
                        activity.startActivity(intent);
                    } else {
                        _url = StringTable.get(622) + _url;
                        Intent intent = new Intent(StringTable.get(623), Uri.parse(_url));
                        activity.startActivity(intent);
                    }

                } else if (choice == ResultTypes.ACTION_SEARCH) {
                    // The same marker test picks between an uncut pattern and one cut at the
                    // StringTable 628 delimiter.
                    if (qrCodeString.contains(StringTable.get(624)) || qrCodeString.contains(
                            StringTable.get(625))) {
                        Pattern ptrn = Pattern.compile(StringTable.get(626), Pattern.CASE_INSENSITIVE);
                        Matcher match_ = ptrn.matcher(qrCodeString);
                        while (match_.find()) {
                            String s = match_.group(1);
                            _query = s;
                        }
                    } else {
                        Pattern ptrn = Pattern.compile(StringTable.get(627), Pattern.CASE_INSENSITIVE);
                        Matcher match_ = ptrn.matcher(qrCodeString);
                        while (match_.find()) {
                            String s = match_.group(1);
                            _query = s.substring(0, s.indexOf(StringTable.get(628)));
                        }
                    }
                    Intent intentBookmark = new Intent(StringTable.get(629));
                    intentBookmark.setType(StringTable.get(630));
                    // The query is wrapped in a one-element array and offered through a chooser
                    // titled by StringTable 632.
                    intentBookmark
                            .putExtra(StringTable.get(631), new String[]{_query});
                    activity.startActivity(Intent.createChooser(intentBookmark, StringTable.get(632)));
                }
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(), StringTable.get(633), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Classify the scanned text and format it for display
     */
    public static ClassifiedText classifyText(String qrCodeString) {

        // result starts as the raw input, so a branch whose parsing throws before reassigning it
        // returns the raw text.
        String result = qrCodeString;

        // The tests run in this fixed order and the first match wins, so reordering them changes
        // classification. The substring test for LINK comes before the whole-string WEB_URL match.
        // A null input fails every guard and reaches the final branch as TYPE_TEXT with null text.
        if (qrCodeString != null && (qrCodeString.contains(StringTable.get(634)) || qrCodeString.contains(
                StringTable.get(635)))) {
            return new ClassifiedText(ResultTypes.TYPE_LINK, qrCodeString);
        } else if (qrCodeString != null && Patterns.WEB_URL.matcher(qrCodeString).matches()) {
            // matches() requires the entire string to be a web URL, not merely to contain one.
            return new ClassifiedText(ResultTypes.TYPE_URL, qrCodeString);
        } else if (qrCodeString != null && (qrCodeString.contains(StringTable.get(636)) || qrCodeString.contains(
                StringTable.get(637)) || qrCodeString.contains(StringTable.get(638)) || qrCodeString.contains(
                StringTable.get(639)))) {
            // These are defaults for the nine fields joined into the display text, and a field
            // whose pattern finds nothing contributes its default.
            String name = StringTable.get(640);
            String organization = StringTable.get(641);
            String phoneNumber = StringTable.get(642);
            String address = StringTable.get(643);
            StringTable.get(644);
            String locality = StringTable.get(645);
            String region = StringTable.get(646);
            String aStreet = StringTable.get(647);
            String buildNumber = StringTable.get(648);
            String pBox = StringTable.get(649);
            try {

                Pattern ptrn = Pattern.compile(StringTable.get(650), Pattern.CASE_INSENSITIVE);
                Matcher match_ = ptrn.matcher(qrCodeString);
                while (match_.find()) {
                    String s = match_.group(1);
                    if (qrCodeString.contains(StringTable.get(651)) || qrCodeString.contains(
                            StringTable.get(652)))
                        name = s.substring(0, s.indexOf(StringTable.get(653)));
                    else
                        name = s;
                }

                // A second name pattern runs after the first, so when both match, the later one's
                // value wins.
                ptrn = Pattern.compile(StringTable.get(654), Pattern.CASE_INSENSITIVE);
                match_ = ptrn.matcher(qrCodeString);
                while (match_.find()) {

                    String s = match_.group(1);
                    if (qrCodeString.contains(StringTable.get(655)) || qrCodeString.contains(
                            StringTable.get(656)))
                        name = s.substring(0, s.indexOf(StringTable.get(657)));
                    else
                        name = s;
                }

                ptrn = Pattern.compile(StringTable.get(658), Pattern.CASE_INSENSITIVE);
                match_ = ptrn.matcher(qrCodeString);
                while (match_.find()) {
                    String s = match_.group(1);
                    if (qrCodeString.contains(StringTable.get(659)) || qrCodeString.contains(
                            StringTable.get(660)))
                        organization = s.substring(0, s.indexOf(StringTable.get(661)));
                    else
                        organization = s;
                }

                ptrn = Pattern.compile(StringTable.get(662), Pattern.CASE_INSENSITIVE);
                match_ = ptrn.matcher(qrCodeString);
                while (match_.find()) {
                    String s = match_.group(1);
                    if (qrCodeString.contains(StringTable.get(663)) || qrCodeString.contains(
                            StringTable.get(664)))
                        phoneNumber = s.substring(0, s.indexOf(StringTable.get(665)));
                    else
                        phoneNumber = s;
                }

                ptrn = Pattern.compile(StringTable.get(666), Pattern.CASE_INSENSITIVE);
                match_ = ptrn.matcher(qrCodeString);
                while (match_.find()) {
                    String s = match_.group(1);
                    if (qrCodeString.contains(StringTable.get(667)) || qrCodeString.contains(
                            StringTable.get(668)))
                        locality = s.substring(0, s.indexOf(StringTable.get(669)));
                    else
                        locality = s;
                }

                // StringTable 670 or 671 selects a layout in which address and street gather every
                // match, each after a separator, instead of keeping only the last.
                if (qrCodeString.contains(StringTable.get(670)) || qrCodeString.contains(
                        StringTable.get(671))) {
                    ptrn = Pattern.compile(StringTable.get(672), Pattern.CASE_INSENSITIVE);
                    match_ = ptrn.matcher(qrCodeString);
                    while (match_.find()) {
                        String s = match_.group(1);
                        // The value is appended rather than replaced. Example: matches x and y
                        // give the default, then 673 + x, then 673 + y.
                        address += StringTable.get(673) + s;
                    }

                    ptrn = Pattern.compile(StringTable.get(674), Pattern.CASE_INSENSITIVE);
                    match_ = ptrn.matcher(qrCodeString);
                    while (match_.find()) {
                        String s = match_.group(1);
                        region = s;
                    }

                    ptrn = Pattern.compile(StringTable.get(675), Pattern.CASE_INSENSITIVE);
                    match_ = ptrn.matcher(qrCodeString);
                    while (match_.find()) {
                        String s = match_.group(1);
                        aStreet += StringTable.get(676) + s;
                    }

                    // When the gathered street contains StringTable 677, it is split on the 678
                    // pattern and rebuilt from 679, with 680 after each piece including the last.
                    if (aStreet.contains(StringTable.get(677)))
                    {
                        String[] streetSplitting = aStreet.split(
                                StringTable.get(678));
                        aStreet = StringTable.get(679);
                        for (String string : streetSplitting) aStreet += string + StringTable.get(680);
                    }


                } else {
                    // In the single-value layout, each field keeps the text before its delimiter
                    // in the last match.
                    ptrn = Pattern.compile(StringTable.get(681), Pattern.CASE_INSENSITIVE);
                    match_ = ptrn.matcher(qrCodeString);
                    while (match_.find()) {
                        String s = match_.group(1);
                        address = s.substring(0, s.indexOf(StringTable.get(682)));
                    }

                    ptrn = Pattern.compile(StringTable.get(683), Pattern.CASE_INSENSITIVE);
                    match_ = ptrn.matcher(qrCodeString);
                    while (match_.find()) {
                        String s = match_.group(1);
                        region = s.substring(0, s.indexOf(StringTable.get(684)));
                    }

                    ptrn = Pattern.compile(StringTable.get(685), Pattern.CASE_INSENSITIVE);
                    match_ = ptrn.matcher(qrCodeString);
                    while (match_.find()) {
                        String s = match_.group(1);
                        aStreet = s.substring(0, s.indexOf(StringTable.get(686)));
                    }
                }


                ptrn = Pattern.compile(StringTable.get(687), Pattern.CASE_INSENSITIVE);
                match_ = ptrn.matcher(qrCodeString);
                while (match_.find()) {
                    String s = match_.group(1);
                    if (qrCodeString.contains(StringTable.get(688)) || qrCodeString.contains(
                            StringTable.get(689)))
                        buildNumber = s.substring(0, s.indexOf(StringTable.get(690)));
                    else
                        buildNumber = s;
                }


                ptrn = Pattern.compile(StringTable.get(691), Pattern.CASE_INSENSITIVE);
                match_ = ptrn.matcher(qrCodeString);
                while (match_.find()) {
                    String s = match_.group(1);
                    if (qrCodeString.contains(StringTable.get(692)) || qrCodeString.contains(
                            StringTable.get(693)))
                        pBox = s.substring(0, s.indexOf(StringTable.get(694)));
                    else
                        pBox = s;
                }

                // All nine fields are joined with their own separators and then split again below,
                // so unwanted parts can be dropped.
                result = name + StringTable.get(695) +
                        organization + StringTable.get(696)
                        + phoneNumber + StringTable.get(697)
                        + address + StringTable.get(698) + locality
                        + StringTable.get(699) + region + StringTable.get(700) + aStreet
                        + StringTable.get(701) + buildNumber + StringTable.get(702) + pBox;

                // split treats StringTable 703 as a regex and, as String.split does, drops
                // trailing empty strings.
                String[] split = result.split(StringTable.get(703));
                result = StringTable.get(704);

                // join the non-empty parts again
                for (String item : split) {
                    // While result still equals StringTable 705, the first item not equal to 706
                    // becomes result. After that, every item not equal to 707 is appended after
                    // 708.
                    if (result.equals(StringTable.get(705))) {
                        if (!item.equals(StringTable.get(706))) {
                            result = item;
                        }
                    } else {
                        if (!item.equals(StringTable.get(707))) {
                            result = result + StringTable.get(708) + item;
                        }
                    }
                }
            } catch (Exception e) {
            }
            // The text is returned as TYPE_PRODUCT even when parsing threw, and it is then
            // whatever result held at that moment.
            return new ClassifiedText(ResultTypes.TYPE_PRODUCT, result);
        } else if (qrCodeString != null && (Patterns.PHONE.matcher(qrCodeString).matches() || qrCodeString.contains(
                StringTable.get(709)) || Patterns.PHONE.matcher(qrCodeString).matches() || qrCodeString.contains(
                StringTable.get(710))) && !qrCodeString.contains(StringTable.get(711))) {
            // A full PHONE pattern match or StringTable 709 or 710 in the text qualifies, but text
            // containing 711 is excluded and falls through to the later tests.
            try {
                String PHONE_START = StringTable.get(712);
                String PHONE_END = StringTable.get(713);
                String Phone_END_NEW = StringTable.get(714);
                String _phoneString = StringTable.get(715);
                // replace substitutes every occurrence, and the second pass works on the output of
                // the first.
                result = qrCodeString.replace(PHONE_START, PHONE_END);
                result = result.replace(Phone_END_NEW, _phoneString);
            } catch (Exception e) {
            }
            return new ClassifiedText(ResultTypes.TYPE_PHONE, result);
        } else if (qrCodeString != null && (Patterns.EMAIL_ADDRESS.matcher(qrCodeString).matches() || qrCodeString.contains(
                StringTable.get(716)) || qrCodeString.contains(StringTable.get(717)) || qrCodeString.contains(
                StringTable.get(718)) || qrCodeString.contains(StringTable.get(719)))) {
            // For email, StringTable 720 or 721 triggers marker replacement, 726 or 727 triggers
            // field extraction, and any other qualifying text is returned raw.
            if (qrCodeString.contains(StringTable.get(720)) || qrCodeString.contains(StringTable.get(721))) {
                try {
                    String TOKEN_START = StringTable.get(722);
                    String TOKEN_END = StringTable.get(723);
                    result = qrCodeString.replace(TOKEN_START, TOKEN_END);
                    String _mail = StringTable.get(724);
                    String _address = StringTable.get(725);
                    result = result.replace(_mail, _address);
                } catch (Exception e) {
                }
                return new ClassifiedText(ResultTypes.TYPE_EMAIL, result);
            } else if (qrCodeString.contains(StringTable.get(726)) || qrCodeString.contains(
                    StringTable.get(727))) {
                try {
                    String name = StringTable.get(728);
                    String subject = StringTable.get(729);
                    String body = StringTable.get(730);

                    // Name and subject are cut from the raw string, while body is read from the
                    // copy with StringTable 736 replaced.
                    Pattern ptrn = Pattern.compile(StringTable.get(731), Pattern.CASE_INSENSITIVE);
                    Matcher match_ = ptrn.matcher(qrCodeString);
                    while (match_.find()) {
                        String s = match_.group(1);
                        name = s.substring(0, s.indexOf(StringTable.get(732)));
                        StringTable.get(733);
                    }

                    ptrn = Pattern.compile(StringTable.get(734), Pattern.CASE_INSENSITIVE);
                    match_ = ptrn.matcher(qrCodeString);
                    while (match_.find()) {

                        String s = match_.group(1);
                        subject = s.substring(0, s.indexOf(StringTable.get(735)));
                    }

                    // result is reassigned before the body is parsed. If body parsing throws, this
                    // replaced copy is returned instead of the composed name, subject and body.
                    result = qrCodeString.replace(StringTable.get(736), StringTable.get(737));
                    ptrn = Pattern.compile(StringTable.get(738), Pattern.CASE_INSENSITIVE);
                    match_ = ptrn.matcher(result);
                    while (match_.find()) {
                        String s = match_.group(1);
                        body = s.substring(0, s.indexOf(StringTable.get(739)));
                    }

                    result = name + StringTable.get(740)
                            + subject + StringTable.get(741) + body;
                } catch (Exception e) {
                }
                return new ClassifiedText(ResultTypes.TYPE_EMAIL, result);
            } else {
                return new ClassifiedText(ResultTypes.TYPE_EMAIL, qrCodeString);
            }
        } else if (qrCodeString != null && qrCodeString.contains(StringTable.get(742))) {
            try {
                String START_GEO = StringTable.get(743);
                String END_GEO = StringTable.get(744);
                // Every StringTable 743 occurrence is replaced with 744, and the text is returned
                // as TYPE_NOTE.
                result = qrCodeString.replace(START_GEO, END_GEO);
            } catch (Exception e) {
            }
            return new ClassifiedText(ResultTypes.TYPE_NOTE, result);
        } else if (qrCodeString != null && (qrCodeString.contains(StringTable.get(745)) || qrCodeString.contains(
                StringTable.get(746)))) {
            try {

                String name = StringTable.get(747);
                String location = StringTable.get(748);
                String description = StringTable.get(749);

                // As elsewhere, each field is the text before its delimiter in the last match. A
                // missing delimiter throws and leaves result as the raw input.
                Pattern ptrn = Pattern.compile(StringTable.get(750), Pattern.CASE_INSENSITIVE);
                Matcher match_ = ptrn.matcher(qrCodeString);
                while (match_.find()) {
                    String s = match_.group(1);
                    name = s.substring(0, s.indexOf(StringTable.get(751)));
                }

                ptrn = Pattern.compile(StringTable.get(752), Pattern.CASE_INSENSITIVE);
                match_ = ptrn.matcher(qrCodeString);
                while (match_.find()) {
                    String s = match_.group(1);
                    location = s.substring(0, s.indexOf(StringTable.get(753)));
                }

                ptrn = Pattern.compile(StringTable.get(754), Pattern.CASE_INSENSITIVE);
                match_ = ptrn.matcher(qrCodeString);
                while (match_.find()) {
                    String s = match_.group(1);
                    description = s.substring(0, s.indexOf(StringTable.get(755)));
                }

                // A location equal to StringTable 756 is replaced by 757 before the three fields
                // are composed.
                if (location.equals(StringTable.get(756)))
                    location = StringTable.get(757);

                result = name + StringTable.get(758)
                        + location + StringTable.get(759) + description;

            } catch (Exception e) {

            }
            return new ClassifiedText(ResultTypes.TYPE_CONTACT, result);
        } else if (qrCodeString != null && (qrCodeString.contains(StringTable.get(760)) || qrCodeString.contains(
                StringTable.get(761)))) {
            try {
                String TOKEN_START = StringTable.get(762);
                String TOKEN_END = StringTable.get(763);
                String _subject = StringTable.get(764);
                String _mail = StringTable.get(765);
                // After two replacements, the text is split on the StringTable 769 pattern. Part 0
                // leads, and the remaining parts are gathered into TOKEN_END, which serves as the
                // accumulator.
                result = qrCodeString.replace(_subject, _mail);
                result = result.replace(StringTable.get(766), StringTable.get(767));
                qrCodeString = result;
                if (qrCodeString.contains(StringTable.get(768))) {
                    String[] split = qrCodeString.split(StringTable.get(769));
                    qrCodeString = split[0];

                    if (split.length > 1) {
                        for (int i = 1; i < split.length; i++) {
                            // While TOKEN_END still equals StringTable 770, a part replaces it,
                            // and otherwise 771 and the part are appended. Example: starting equal
                            // to 770, parts a, b, c give a + 772 + b + 771 + c.
                            if (TOKEN_END.equals(StringTable.get(770))) {
                                TOKEN_END = split[i];
                            } else {
                                TOKEN_END += StringTable.get(771) + split[i];
                            }
                        }
                    }
                    // result is reassigned only when the separator is present. Otherwise it keeps
                    // the replaced text from above.
                    result = qrCodeString + StringTable.get(772) + TOKEN_END;

                }
            } catch (Exception e) {
            }
            return new ClassifiedText(ResultTypes.TYPE_SMS, result);
        } else if (qrCodeString != null && (qrCodeString.contains(StringTable.get(773)) || qrCodeString.contains(
                StringTable.get(774)))) {
            try {
                String TOKEN_START = StringTable.get(775);
                String TOKEN_END = StringTable.get(776);
                // Two replace passes on the raw text produce the TYPE_GEO display string.
                result = qrCodeString.replace(TOKEN_START, TOKEN_END);
                String _latitude = StringTable.get(777);
                String _longitude = StringTable.get(778);
                result = result.replace(_latitude, _longitude);
            } catch (Exception e) {
            }
            return new ClassifiedText(ResultTypes.TYPE_GEO, result);
        } else {
            // Anything that matches none of the tests, including null, is treated as plain text
            // and returned unchanged.
            return new ClassifiedText(ResultTypes.TYPE_TEXT, qrCodeString);
        }
    }

}
