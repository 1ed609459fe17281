/*
 * Static helpers for an Android app: turning wearable accelerometer and gyroscope JSON into server
 * sample objects via SensorData, writing and zipping a daily wear log under the public Documents
 * folder, comparing and formatting dates, reading files and downloading in the background,
 * querying battery and power-optimization state, and turning drawables or base64 text into
 * bitmaps. The class keeps no state of its own. The wear-log path runs createZipFile, then
 * getStorageForFilesDir and getApplicationName, then zip. The sensor path runs
 * getWearSensorsDataAsServerJson, then createSensorData, then SensorData.getAsJSON. Many failures
 * are printed and turned into null, empty or default results instead of being thrown.
 */
package com.ixrevo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.ixrevo.MyApp;
import com.ixrevo.watcher.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo;
import ixrevo.com.comutils.logger.Logger;

import timber.log.Timber;

public class GeneralUtils {

    public static String getRightUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        return url;
    }

    /**
     * translate a fusion/AccGyro JSON to server data
     * @param wearData array of objects keyed by sensor type
     * @return array of sensor data JSON objects
     */
    public static JSONArray getWearSensorsDataAsServerJson(JSONArray wearData, boolean useMlSDK) {
        // Samples from every element are appended to this one array in input order.
        JSONArray serverJson = new JSONArray();

        try {
            for (int i=0; i<wearData.length(); i++) {
                JSONObject json1 = wearData.getJSONObject(i);

                try {
                    // Keys are Android sensor type numbers as strings ("1" for accelerometer, "4"
                    // for gyroscope); an element with both keys yields only its accelerometer
                    // samples, and an element with neither is skipped.
                    if (json1.has(Integer.toString(Sensor.TYPE_ACCELEROMETER))) {
                        JSONArray accelerometer = json1.getJSONArray(Integer.toString(Sensor.TYPE_ACCELEROMETER));
                        createSensorData(serverJson, accelerometer, "ACC", useMlSDK);
                    } else if (json1.has(Integer.toString(Sensor.TYPE_GYROSCOPE))) {
                        JSONArray gyroscope = json1.getJSONArray(Integer.toString(Sensor.TYPE_GYROSCOPE));
                        createSensorData(serverJson, gyroscope, "GYRO", useMlSDK);
                    }
                } catch (Exception e) {
                    // A malformed sample stops only the current element: samples it already
                    // appended stay in serverJson, and the loop goes on with the next element.
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return serverJson;
    }

    /**
     * Parses each entry of jsonArray as an "x,y,z,t" string, optionally wrapped in square
     * brackets, and appends one SensorData JSON object per entry to serverJson, tagged with label.
     * Fewer than four comma parts throw ArrayIndexOutOfBoundsException and non-numeric parts throw
     * NumberFormatException, ending the loop with earlier entries already added.
     */
    public static void createSensorData(JSONArray serverJson, JSONArray jsonArray, String label, boolean useMlSDK) throws JSONException {
        String[] vals;

        for (int i=0; i<jsonArray.length(); i++) {
            String valAsString1 = jsonArray.getString(i);
            vals = valAsString1.split(",");

            // Only the first and fourth parts are stripped, because brackets can only wrap the
            // whole string: "[1234,-5678,98765,2]" splits into "[1234", "-5678", "98765" and "2]".
            if(vals[0].contains("[")){
                vals[0] = vals[0].replace("[", "");
            }
            if(vals[3].contains("]")){
                vals[3] = vals[3].replace("]", "");
            }

            SensorData sensorData = new SensorData();
            if (useMlSDK) {
                // Scaled mode, with MULTIPLE 10000 and DIVIDE_TIME 1000000: the example above
                // gives x 0.1234, y -0.5678, z 9.8765 and t = 2 * 1000000 = 2000000.
                sensorData.setKx(Float.valueOf(vals[0])/SensorData.MULTIPLE);
                sensorData.setKy(Float.valueOf(vals[1])/ SensorData.MULTIPLE);
                sensorData.setKz(Float.valueOf(vals[2])/ SensorData.MULTIPLE);
                sensorData.setKt(Float.valueOf(vals[3])*(SensorData.DIVIDE_TIME));
            } else {
                // Unscaled mode stores the parsed numbers as they are.
                sensorData.setKx(Float.valueOf(vals[0]));
                sensorData.setKy(Float.valueOf(vals[1]));
                sensorData.setKz(Float.valueOf(vals[2]));
                sensorData.setKt(Float.valueOf(vals[3]));
            }

            sensorData.setType(label);

            serverJson.put(sensorData.getAsJSON());
        }
    }

    /**
     * Reads this app's own package info with no extra flags; if the package manager cannot find
     * the package, it prints the stack trace and returns null.
     */
    public static PackageInfo getAppInfo(Context context){
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    // create zip file
    public static File createZipFile(Context context, String logAsString, long phoneUserId) {
        // Appends logAsString to a per-day text file, then packs that one file into logwear.zip in
        // the same folder and returns the zip's File. The zip is rebuilt and overwritten on each
        // call, and it holds the whole day's log because the text file is opened in append mode.
        Logger.d("sendWearLogToServer getting the file");
        String fileName;
        Logger.d("Trying to send wear log file");
        fileName = "wearlog";

        Calendar calendar = Calendar.getInstance();
        int i_year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the + 1 below; year, month and day are zero-padded
        // to 4, 2 and 2 digits, so month index 2 and day 7 become "03" and "07".
        int i_month = calendar.get(Calendar.MONTH);
        int i_day = calendar.get(Calendar.DAY_OF_MONTH);

        String logDate = String.format("%04d", i_year) + String.format("%02d", i_month + 1)
                + String.format("%02d", i_day);

        File storage = GeneralUtils.getStorageForFilesDir(context, fileName);
        // Combines the user id and the date, so user 42 gets "42_wearlog_<yyyyMMdd>.txt" and all
        // calls on the same day write into one file.
        File wearLog = new File(storage, phoneUserId + "_wearlog_" + logDate + ".txt");
        try {
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(wearLog, true));
            bufferedWriter.append(logAsString);
            bufferedWriter.close();
        } catch (IOException e) {
            // A write failure is only printed; zipping still runs on whatever the file already
            // holds.
            e.printStackTrace();
        }

        String[] files = {wearLog.getAbsolutePath()};

        Logger.d("ZipAndSendWearLogToServer zipping the file");
        // storage + "/logwear.zip" uses the directory's path string, naming the same file as the
        // File built on the next line.
        GeneralUtils.zip(files, storage + "/logwear.zip");
        File myFile = new File(storage, "logwear.zip");
        Logger.d("Trying to send the file from  = " + myFile.getAbsolutePath());
        // The File is returned whether or not zipping succeeded.
        return myFile;
    }

    /**
     * Builds <public Documents>/<app name>/<dirPath>, for example Documents/ixrevo/wearlog when
     * the app name is "ixrevo" and dirPath is "wearlog", and creates any missing folders. The
     * result of mkdirs is not checked, so the returned directory may not exist if creation was
     * refused.
     */
    public static File getStorageForFilesDir(Context packageContext, String dirPath) {
        final String appName = getApplicationName(packageContext);
        final File publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        final File dir = new File(publicDir.getAbsolutePath() + "/" + appName + "/" + dirPath);

        dir.mkdirs();
        return dir;
    }

    // zip the file
    public static void zip(String[] _files, String zipFileName) {
        // Writes every listed file into a new zip at zipFileName, replacing any existing file
        // there, and names each entry by the text after the path's last "/". The current input
        // stream is held outside the try so the finally block can close it if a copy fails midway.
        BufferedInputStream origin = null;
        try (FileOutputStream dest = new FileOutputStream(zipFileName);
             ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                    dest))) {
            // Copies in 2048-byte chunks; count is the number of bytes actually read, so only that
            // many bytes of data are written.
            byte data[] = new byte[2048];

            for (int i = 0; i < _files.length; i++) {
                Log.d("add:", _files[i]);
                Log.v("Compress", "Adding: " + _files[i]);
                FileInputStream fi = new FileInputStream(_files[i]);
                origin = new BufferedInputStream(fi, 2048);

                ZipEntry entry = new ZipEntry(_files[i].substring(_files[i]
                        .lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, 2048)) != -1) {
                    out.write(data, 0, count);
                }
                // Closing here frees each input before the next file is opened; the finally block
                // closes the last one again, which has no effect on an already closed stream.
                origin.close();
            }
        } catch (Exception e) {
            // Any failure, such as a missing input file, skips the remaining files;
            // try-with-resources still closes the zip, keeping the entries written so far.
            e.printStackTrace();
        } finally {
            if (origin != null) {
                try {
                    origin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Falls back to "ixrevo" when the context is null.
     */
    public static String getApplicationName(Context context) {
        // Spaces are removed only from a non-localized label, whose result getStorageForFilesDir
        // uses as a folder name; a label resource string is returned unchanged.
        String appName = "ixrevo";
        if (context != null) {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            final int stringId = applicationInfo.labelRes;
            // labelRes 0 means the manifest label is a literal string rather than a string
            // resource.
            if (stringId == 0) {
                appName = applicationInfo.nonLocalizedLabel.toString();
                appName = appName.replaceAll(" ", "");
            } else {
                appName = context.getString(stringId);
            }
        }

        return appName;

    }

    public static Timestamp convertStringToTimestamp(String strDate) {
        try {
            // Parses the "yyyy-MM-dd HH:mm:ss.SSS" pattern in the default time zone; any
            // exception, including a null string or text that does not match the pattern, returns
            // null.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            Date date = dateFormat.parse(strDate);
            Timestamp timestamp = new Timestamp(date.getTime());
            return timestamp;
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] readFile(File file) throws IOException {
        // Open file
        RandomAccessFile f = new RandomAccessFile(file, "r");
        try {
            // Get and check length
            long longlength = f.length();
            // Casting to int and comparing detects sizes that do not fit: 3,000,000,000 bytes
            // casts to a negative int, differs from the long and throws.
            int length = (int) longlength;
            if (length != longlength)
                throw new IOException("File size >= 2 GB");
            // Read file and return data
            byte[] data = new byte[length];
            // readFully throws EOFException if the file shrinks before all bytes arrive; the
            // finally block closes the file on both return and throw.
            f.readFully(data);
            return data;
        } finally {
            f.close();
        }
    }


    /**
     * Compares calendar fields in the default time zone: true when timeA's day of month plus
     * amountOfDays equals timeB's, and month and year match. For example, the 5th and the 6th of
     * one month with amountOfDays 1 give true; with 0 this is a plain same-date test.
     */
    public static boolean isSameDay(long timeA, long timeB, int amountOfDays) {
        Calendar calA = Calendar.getInstance();
        calA.setTimeInMillis(timeA); // assigning long value
        int mDay1 = calA.get(Calendar.DAY_OF_MONTH);
        int mMonth1 = calA.get(Calendar.MONTH);
        int mYear1 = calA.get(Calendar.YEAR);

        Calendar calB = Calendar.getInstance();
        calB.setTimeInMillis(timeB); // assigning long value
        int mDay2 = calB.get(Calendar.DAY_OF_MONTH);
        int mMonth2 = calB.get(Calendar.MONTH);
        int mYear2 = calB.get(Calendar.YEAR);

        return (mDay1 + amountOfDays) == mDay2 &&
                mMonth1 == mMonth2 &&
                mYear1 == mYear2;
    }


    public static float convertPixelsToDp(Context context, float px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the scale factor, so at 320 dpi, 100 px becomes 50 dp; the 160f
        // keeps the division in floating point.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }


    public static float convertDpToPixels(final Context context, final float dp) {
        // density is that same factor already divided by 160, for example 2.0 at 320 dpi, turning
        // 10 dp into 20 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }


    /**
     * Streams path into the app's private file storage under filename on a new thread and returns
     * at once. The listener is called on that background thread, not the UI thread:
     * downloadSucceed after the streams close, or downloadFailed on any exception. Needs
     * MyApp.instance to be set.
     */
    public static void downloadFile(final String path, final String filename, final IDownloadListener listener) {
        Timber.i("GeneralUtils downloadFile path: %s", path);
        new Thread(new Runnable() {
            public void run() {
                try {
                    URL url = new URL(path);

                    byte[] buff = new byte[1024];
                    int length;

                    // MODE_PRIVATE replaces any existing file of that name; on failure, a partly
                    // written file is left in place.
                    try (InputStream fs = url.openStream();
                         DataInputStream dis = new DataInputStream(fs);
                         FileOutputStream output = MyApp.instance.openFileOutput(filename, Context.MODE_PRIVATE)) {
                        // read returns -1 at the end of the stream, ending the loop; each chunk
                        // writes only length bytes.
                        while ((length = dis.read(buff)) > 0) {
                            output.write(buff, 0, length);
                        }
                    }
                    listener.downloadSucceed(filename);
                } catch (Exception e) {
                    listener.downloadFailed();
                    Logger.e("Error on downloading environment" + e.getMessage());
                }
            }
        }).start();
    }


    /**
     * Both checks compare year and day of year. yesterday comes from Calendar.add, so on the first
     * day of a year, the last day of the previous year counts as yesterday. Today and yesterday
     * get the localized prefix and an "h:mm a" US-locale time such as "3:05 PM"; all other dates,
     * past or future, use "dd-MM-yyyy h:mm a".
     */
    public static String formatToYesterdayOrToday(Date date, Context context) {
        Calendar cSchedStartCal = Calendar.getInstance();
        cSchedStartCal.setTime(date);

        Calendar c = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);

        SimpleDateFormat sfd = new SimpleDateFormat("h:mm a", Locale.US);
        if (cSchedStartCal.get(Calendar.YEAR) == (c.get(Calendar.YEAR)) && cSchedStartCal.get(Calendar.DAY_OF_YEAR) == (c.get(Calendar.DAY_OF_YEAR))) {
            return context.getString(R.string.today_at_) + " " + sfd.format(date);
        } else if (cSchedStartCal.get(Calendar.YEAR) == (yesterday.get(Calendar.YEAR)) && cSchedStartCal.get(Calendar.DAY_OF_YEAR) == (yesterday.get(Calendar.DAY_OF_YEAR))) {
            return context.getString(R.string.yesterday_at_) + " " + sfd.format(date);
        } else {
            SimpleDateFormat sfd2 = new SimpleDateFormat("dd-MM-yyyy h:mm a", Locale.US);
            return sfd2.format(date);
        }
    }

    /**
     * Same year and day-of-year test as the today branch above, in the default time zone.
     */
    public static boolean isToday(Date date) {
        Calendar cSchedStartCal = Calendar.getInstance();
        cSchedStartCal.setTime(date);

        Calendar c = Calendar.getInstance();

        return cSchedStartCal.get(Calendar.YEAR) == (c.get(Calendar.YEAR)) && cSchedStartCal.get(Calendar.DAY_OF_YEAR) == (c.get(Calendar.DAY_OF_YEAR));

    }

    /**
     * Returns 0 for any two times on the same calendar date, even hours apart; otherwise 1 when
     * the first time is later and -1 when it is earlier.
     */
    public static int compareDates(long timeAfterInMillis, long timeBeforeInMillis) {
        if (isSameDay(timeAfterInMillis, timeBeforeInMillis, 0))
            return 0;
        else if (timeAfterInMillis > timeBeforeInMillis)
            return 1;
        else
            return -1;
    }


    /**
     * Subtracts numOfDays calendar days from now and formats the result as yyyy-MM-dd; 0 gives
     * today and a negative count gives a future date.
     */
    public static String getDateXDaysBack(int numOfDays) {
        Calendar cal = Calendar.getInstance();
        if (numOfDays != 0) {
            cal.add(Calendar.DATE, -1 * numOfDays);
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String tmp = simpleDateFormat.format(new Date(cal.getTimeInMillis()));
        return tmp;
    }


    /**
     * Sizes the buffer from available() and decodes the bytes as UTF-8; any IOException, including
     * a missing file, returns null.
     */
    public static String loadJSONFromFile(File file) {
        String json = null;
        try {
            FileInputStream is = new FileInputStream(file);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    public static int getBatteryPercentage(Context context) {
        // A null receiver only fetches the last sticky battery broadcast without registering
        // anything, so nothing needs unregistering.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int batteryLevel = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
        int batteryScale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;

        // Level over scale as a fraction, then scaled and truncated: level 45 of scale 100 gives
        // 45, and level 3 of scale 4 gives 75.
        float batteryPct = batteryLevel / (float) batteryScale;

        return (int) (batteryPct * 100);
    }


    public static boolean isCharging(Context context) {
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : -1;
        // EXTRA_PLUGGED is 0 on battery and -1 here when no broadcast is available, so both give
        // false; only AC, USB or wireless power count as charging.
        boolean isCharging = status == BatteryManager.BATTERY_PLUGGED_AC ||
                status == BatteryManager.BATTERY_PLUGGED_USB ||
                status == BatteryManager.BATTERY_PLUGGED_WIRELESS;
        return isCharging;
    }

    /**
     * True when the system exempts this package from battery optimization; any exception, such as
     * a missing PowerManager, also returns true.
     */
    public static boolean isAppWhitelisted(Context context) {
        PowerManager pm = context.getSystemService(PowerManager.class);
        try {
            return pm.isIgnoringBatteryOptimizations(context.getPackageName());
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Opens the system dialog asking the user to exempt this package; the data URI takes the
     * "package:<name>" form, and the answer arrives in the activity's onActivityResult with
     * requestCode.
     */
    public static void askForWhitelist(Activity activity, int requestCode){
        String packageName = activity.getPackageName();
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + packageName));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Get the local version of the app (package)
     *
     * @param context Context to get the package manager from
     * @return a string that represent the appVersion
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getAppInfo(context);

        if (info != null) {
            return info.versionName;
        }

        // Returns an empty string when the package info could not be read.
        return "";
    }

    /**
     * return band version major [0] minor[1] build[2]
     *
     * @return the version parts, or null if the version can't be parsed
     */
    public static int[] getBandVersion() {
        try {
            final int[] version = new int[3];
            String band_ver = RemoteDeviceInfo.INSTANCE.getApplicationVersionCode();
            // Keeps only digits and dots, so "v1.2.3-b" becomes "1.2.3" and yields {1, 2, 3}; any
            // parts beyond the third are ignored.
            band_ver = band_ver.replaceAll("[^\\d.]", "");
            final String[] arr_ver = band_ver.split("\\.");
            version[0] = Integer.valueOf(arr_ver[0]);
            version[1] = Integer.valueOf(arr_ver[1]);
            version[2] = Integer.valueOf(arr_ver[2]);
            return version;
        } catch (Exception e) {
            // Fewer than three parts, an empty part as in "1..3", a null version code or a number
            // too big for int all end here and return null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Accepts text that parses as either a JSON object or a JSON array; a bare number or quoted
     * string returns false.
     */
    public static boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    public static Bitmap getImageFromBase64(Context context, String base64) {
        byte[] decodedString;
        // Drops everything up to the first comma, so for a data URI such as
        // "data:image/png;base64,AAAA" only "AAAA" is decoded; plain base64 is decoded whole.
        if (base64.contains(",")) {
            base64 = base64.substring(base64.indexOf(",") + 1);
            decodedString = Base64.decode(base64, Base64.DEFAULT);
        } else {
            decodedString = Base64.decode(base64, Base64.DEFAULT);
        }

        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /**
     * Rasterizes a drawable resource at its intrinsic size into an ARGB_8888 bitmap and wraps it
     * as a map marker icon; setBounds is needed because a drawable's default bounds are empty, so
     * it would draw nothing.
     */
    public static BitmapDescriptor bitmapDescriptorFromVector(Context context, @DrawableRes int vectorResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);

        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(),
              vectorDrawable.getIntrinsicHeight());

        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
              vectorDrawable.getIntrinsicHeight(),
              Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static Bitmap getBitmapFromVectorDrawable(Context context, @DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Unlike bitmapDescriptorFromVector, a missing drawable returns null here instead of
        // failing.
        if (drawable == null) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static Bitmap convertDrawableToBitmap(Drawable drawable) {
        // A BitmapDrawable already holds a bitmap, which is returned directly without drawing.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        final Rect bounds = drawable.getBounds();
        int width;
        // Size prefers the drawable's current bounds and falls back to its intrinsic size when the
        // bounds are empty.
        if (!bounds.isEmpty()) {
            width = bounds.width();
        } else {
            width = drawable.getIntrinsicWidth();
        }
        int height;
        if (!bounds.isEmpty()) {
            height = bounds.height();
        } else {
            height = drawable.getIntrinsicHeight();
        }
        // Drawables without an intrinsic size report -1, and createBitmap rejects zero or negative
        // sizes, so both sides are clamped to at least 1.
        if (width <= 0) {
            width = 1;
        }
        if (height <= 0) {
            height = 1;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // This replaces the drawable's bounds with the bitmap size, and the new bounds remain
        // after the call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static RoundedBitmapDrawable getBitmapRounded(Context context, Bitmap bitmap) {
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        roundedBitmapDrawable.setAntiAlias(true);
        // Radius is half the larger side: a 100×100 bitmap gives 50, a full circle, and 200×100
        // gives 100.
        roundedBitmapDrawable.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0f);
        return roundedBitmapDrawable;
    }

    public static String getNumberWithApostrophe(int number) {
        // Groups digits by three using the default locale's separator, so 1234567 becomes
        // "1,234,567" in a US locale.
        return new DecimalFormat("#,###,###").format(number);
    }

    public static boolean canMakeCall(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // True only on devices that report telephony hardware.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
