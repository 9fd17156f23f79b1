/*
 * Keeps one string per file in the app's internal storage and reads it back. A read gives a
 * caller-chosen default when the file is missing or cannot be read. A write replaces the whole
 * file. A read joins lines without their breaks, so a value survives a round trip unchanged only
 * if it has no newline.
 */
package com.jalrimex.smartfinger.Utility;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Keeps small values (settings flags, best scores and levels) in the app's private files, one
 * value per file.
 */
public class FileHelper {

	/**
	 * Returns the content of the private file fileName, or defaultValue when there is no such
	 * file or it cannot be read.
	 */
	public String getStringFromFile(String fileName, String defaultValue, Context context) {
		try {
			FileInputStream inputStream = context.openFileInput(fileName);
			// UTF-8 is used on both sides, so a value reads back as it was written.
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			StringBuilder content = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops line terminators, so a stored "a\nb" comes back as "ab".
				content.append(line);
			}
			reader.close();
			return content.toString();
		} catch (IOException e) {
			return defaultValue;
		}
	}

	/**
	 * Replaces the content of the private file fileName with value.
	 */
	public void writeStringToFile(String fileName, String value, Context context) {
		try {
			// MODE_PRIVATE truncates any existing content before this write.
			FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			outputStream.write(value.getBytes("UTF-8"));
			outputStream.close();
		} catch (IOException e) {
		}
	}
}
