/*
 * Writes text to a file named with the current time in an app-named folder on external storage. It
 * zips that file and deletes the text once the archive exists. It also stores, finds and expires
 * files in the private ota folder, and computes MD5 hex strings. saveToFile and createZipFile
 * choose the folder with the same Android version test, so the path one builds points where the
 * other wrote.
 */
package com.ixrevo.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.ixrevo.utils.extensions.SBDateKt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ixrevo.com.comutils.logger.Logger;

public class FileUtils {
	private static final String IXREVO_DATA_TEXT = "somatixdata.txt";
	private static final String IXREVO_DATA_ZIP = "somatixdata.zip";

	/**
	 * Errors are printed, not thrown; on failure the incomplete archive is deleted.
	 */
	public static void zip(String[] _files, String zipFileName) {
		// This is declared outside the try so the catch can close the input of the file being
		// copied when failure happens partway.
		BufferedInputStream origin = null;
		try (FileOutputStream dest = new FileOutputStream(zipFileName);
				ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
					dest))) {
			byte data[] = new byte[2048];

			for (int i = 0; i < _files.length; i++) {
				FileInputStream fi = new FileInputStream(_files[i]);
				origin = new BufferedInputStream(fi, 2048);

				// The entry name is the text after the last slash, so "/a/b/c.txt" becomes
				// "c.txt". Two inputs with the same base name make putNextEntry throw, and the
				// archive is then deleted.
				ZipEntry entry = new ZipEntry(_files[i].substring(_files[i]
						.lastIndexOf("/") + 1));
				out.putNextEntry(entry);
				int count;

				// Copies in 2048-byte chunks until read returns -1.
				while ((count = origin.read(data, 0, 2048)) != -1) {
					out.write(data, 0, count);
				}
				origin.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			closeQuietly(origin);
			new File(zipFileName).delete();
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	public static String createZipFile(Context context, String stringToSave) {
		// saveToFile returns only the archive's file name, so the directory is rebuilt below to
		// form a full path.
		String zipFileName = FileUtils.saveToFile(context, stringToSave);

		String path = "";
		File rootDirectoryExternal = Environment.getExternalStorageDirectory();
		// On Android 11 and later the folder sits under the public Documents directory. Earlier
		// versions use the external storage root. saveToFile must use the same choice.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
			File fileFolderDocuments = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + GeneralUtils.getApplicationName(context));
			path =  fileFolderDocuments.getAbsolutePath();
		}else{
			File fileFolder = new File(rootDirectoryExternal.getAbsolutePath() + "/" + GeneralUtils.getApplicationName(context));
			path = fileFolder.getAbsolutePath();
		}

		File zipFile = new File(path, zipFileName);
		Logger.d("sendFileToServer Trying to send the file from  = " + zipFile.getAbsolutePath());

		return zipFile.getAbsolutePath();
	}

	public static String saveToFile(Context context, String stringToSave) {
		// One timestamp names both the text file and the archive. A time of 123 gives "123_"
		// followed by each constant name.
		long time = System.currentTimeMillis();

		Logger.d("Trying to save in a file");
		File rootDirectoryExternal = Environment.getExternalStorageDirectory();
		File fileFolder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
			fileFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + GeneralUtils.getApplicationName(context));
		}else{
			fileFolder = new File(rootDirectoryExternal.getAbsolutePath() +
					"/" + GeneralUtils.getApplicationName(context));
		}


		// The result of mkdirs is not checked. If the folder is missing, the write below fails
		// with FileNotFoundException, which is logged.
		fileFolder.mkdirs();
		Logger.d("Trying to save in a file in path = " + rootDirectoryExternal.getAbsolutePath());

		File txtFile = new File(fileFolder, time + "_" + IXREVO_DATA_TEXT);
		try (FileOutputStream fos = new FileOutputStream(txtFile)) {
			fos.write(stringToSave.getBytes());
		} catch (FileNotFoundException e) {
			Logger.d("problem in saveing file 1");
			e.printStackTrace();
		} catch (IOException e) {
			Logger.d("problem in saveing file 2");
			e.printStackTrace();
		}

		// zip prints its errors and does not throw, so success is judged only by the existence
		// check that follows.
		zip(new String[] { txtFile.getAbsolutePath() },
				fileFolder + "/" + time + "_" + IXREVO_DATA_ZIP);

		// The text file is removed only once the archive exists, so only the archive remains.
		if (new File(fileFolder, time + "_" + IXREVO_DATA_ZIP).exists() && txtFile.delete()) {

			Logger.d("Temporary text file: " + txtFile.getAbsolutePath() + " deleted successfully");

		}

		// The name is returned whether or not the archive was created.
		return time + "_" + IXREVO_DATA_ZIP;
	}

	public static void deleteOTAFileIfNeeded(Context context){
		File directory = new File(context.getFilesDir(), "ota/");
		File[] files = directory.listFiles();

		if(files != null) {
			Iterator<File> iter = Arrays.stream(files).iterator();
			while (iter.hasNext()) {
				File file = iter.next();
				// A file expires 14 days after its last modification and is deleted on any call
				// made after that. A missing ota folder makes listFiles return null, and nothing
				// happens.
				Date expirationDate = SBDateKt.addDays(new Date(file.lastModified()), 14);
				Date now = new Date();
				if (expirationDate.getTime() < now.getTime()) {
					file.delete();
				}
			}
		}
	}

	/**
	 * This returns the absolute path of ota/<hardwareId>.zip when that file exists, and null
	 * otherwise.
	 */
	public static String getStoredFirmwareVersion(Context context, String hardwareId) {
		File directory = context.getFilesDir();
		File file = new File(directory, "ota/" + hardwareId + ".zip");

		if (file.exists()) {
			String filePath = file.getAbsolutePath();
			return filePath;
		} else {
			return null;
		}
	}

	/**
	 * An existing file of the same name is overwritten. Write errors are swallowed below; an
	 * incomplete file is deleted and "" is returned, as for other exceptions.
	 */
	public static String writeFileOnInternalStorage(Context mcoContext, String sFileName, byte[] sBody){
		File dir = new File(mcoContext.getFilesDir(), "ota");
		if(!dir.exists()){
			// mkdir creates only the ota level, which relies on the app files directory already
			// existing.
			dir.mkdir();
		}

		try {
			File gpxfile = new File(dir, sFileName);
			writeBytesToFile(sBody, gpxfile);
			// writeBytesToFile swallows its IOException, so comparing the file length with the
			// byte count is what detects a short or missing write.
			if (gpxfile.length() != sBody.length) {
				gpxfile.delete();
				return "";
			}
			return gpxfile.getAbsolutePath();
		} catch (Exception e) {
			return "";
		}
	}

	public static void writeBytesToFile(byte[] bFile, File fileDest) {
		try (FileOutputStream fos = new FileOutputStream(fileDest)) {
			fos.write(bFile);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getMD5String(byte[] encTarget){
		MessageDigest mdEnc = null;
		try {
			mdEnc = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			System.out.println("Exception while encrypting to md5");
			e.printStackTrace();
		}
		mdEnc.update(encTarget, 0, encTarget.length);
		// BigInteger drops leading zero digits, so the loop pads the result to 32 hex characters.
		// A digest whose first byte is 0x0a yields 31 characters and gets one "0" prepended.
		String md5 = new BigInteger(1, mdEnc.digest()).toString(16);
		while ( md5.length() < 32 ) {
			md5 = "0"+md5;
		}
		return md5;
	}

}
