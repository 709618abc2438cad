/*
 * Static helpers that write app data to internal storage and read files back. savePhoto writes a
 * bitmap as PNG; one save copies a stream into a per-domain folder for a child domain or into the
 * app's private files for the parent; the other save copies into a named subfolder of the files
 * directory. readFile and getBytesForFile read a whole file as text or as bytes. I/O failures come
 * back as false or null rather than as exceptions.
 */
package com.zenvevia.amp.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.util.Log;

import com.zenvevia.amp.lib.util.Utils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileService {

    private static final String TAG = "FileService";

    public static boolean savePhoto(Bitmap imageBitmap, File outputFile) {
        boolean result = false;

        try {
            FileOutputStream outStream = new FileOutputStream(outputFile);
            // The quality argument is ignored for PNG, which is lossless.
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

	/**
	 * Returns null when the file cannot be opened; getStringForInputStream closes the stream.
	 */
	public static String readFile(File file) {
		String string = null;
		
		try {
			FileInputStream fis;
			fis = new FileInputStream(file);
			
			string = getStringForInputStream(fis);
		} catch (FileNotFoundException e) {
		}

		return string;
	}
	
	public static boolean save(InputStream is, String filename) {
        // Lifts every StrictMode check on the calling thread, and the policy stays in force after
        // this method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

		boolean answer = false;
		OutputStream out = null;
		
		try {
			int len1 = 0;
			byte[] buffer = new byte[1024];
			
			// A child domain writes to files/<domainID>/filename; the parent writes straight into
			// the files directory.
			if (!AppDomain.amCurrentlyInParentApp()) {
				String directoryFileString = LibraryApplication.context.getFilesDir() + "/"
						+ AppDomain.getAppDomainID();
				
				File directoryFile = new File(directoryFileString);
                if (!directoryFile.exists()) {
                    directoryFile.mkdirs();
                }

				File fileOnDevice = new File(directoryFileString + "/" + filename);
				FileOutputStream fOS = new FileOutputStream(fileOnDevice);
				out = new BufferedOutputStream(fOS);
			} else {
			
				out = new BufferedOutputStream(
						LibraryApplication.context
								.openFileOutput(filename, Context.MODE_PRIVATE));
			}
			
			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			while ((len1 = is.read(buffer)) > 0) {
				out.write(buffer, 0, len1);
			}
			answer = true;
		} catch (Exception e) {
			Log.e(TAG, "Save error", e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// A failed close turns an otherwise successful copy into false.
					answer = false;
				}
			}

			if (is != null) {
                // The input stream is closed through InputStreamTask rather than in this method.
                InputStreamTask closeTask = new InputStreamTask();
                closeTask.execute(is);
			}

		}
		return answer;
	}
	
	public static boolean save(String filePath, InputStream is, String filename) {
		boolean answer = false;
		OutputStream out = null;
		
		try {
			String directoryFileString = LibraryApplication.context.getFilesDir() + "/" + filePath;
			File directoryFile = new File(directoryFileString);
            // The result is ignored; if the folder cannot be made, opening the file below fails
            // and false is returned.
            directoryFile.mkdirs();

			// Accepts filePath with or without a trailing slash: "media" becomes files/media/
			// followed by the file name.
			if (!directoryFileString.endsWith("/")) {
				directoryFileString = directoryFileString + "/";
			}

			File fileOnDevice = new File(directoryFileString + filename);

			// false means the file is overwritten, not appended to.
			FileOutputStream fout = new FileOutputStream(fileOnDevice, false);
			out = new BufferedOutputStream(fout);
	
			int len1 = 0;
			byte[] buffer = new byte[1024];
			while ((len1 = is.read(buffer)) > 0) {
				out.write(buffer, 0, len1);
			}
			answer = true;
		} catch (Exception e) {
			Log.e(TAG, "Save error", e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					answer = false;
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return answer;
	}
	
	public static String getStringForInputStream(InputStream is) {
		StringBuilder sb = null;
        String stringToReturn = null;

        // A null stream gives a null result; any other stream gives a non-null string, empty if
        // nothing was read.
        if (is == null) {
            Log.d(TAG, "input stream is null");

        }
		else {
            sb = new StringBuilder();
            String line;

            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8192);
                while ((line = reader.readLine()) != null) {
                    // Each line gets "\n", so "a\r\nb" comes back as "a\nb\n".
                    sb.append(line).append("\n");
                }
                is.close();
            } catch (IOException ioException) {
                Log.e(TAG, "IOException:", ioException);
            } finally {
                // Closes the stream again if reading failed before is.close; a second close is
                // harmless.
                Utils.closeQuietly(is);
            }

            // On an IOException the text read so far is still returned.
            stringToReturn = sb.toString();
        }

		return stringToReturn;
	}

    /**
     * Returns null on any IOException, including a missing file.
     */
    public static byte[] getBytesForFile(String fileName) {
        byte[] bytes;
        InputStream is = null;

        try {
            is = new FileInputStream(new File(fileName));

            // Create the byte array to hold the data
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int bytesRead;

            // Read in the bytes
            while ((bytesRead = is.read(b)) != -1) {
                bos.write(b, 0, bytesRead);
            }

            bytes = bos.toByteArray();
            is.close();
            bos.close();
        }
        catch (IOException e) {
            Log.e(TAG, "Exception getting file:" + fileName);
            bytes = null;
        } finally {
            Utils.closeQuietly(is);
        }

        return bytes;
    }
}
