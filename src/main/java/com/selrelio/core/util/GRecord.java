/*
 * Loads and saves data using libGDX file handles: loadTxt reads a whole resource as UTF-8 text.
 * readRecord and writeRecord pass a data stream for a numbered local file to caller-supplied
 * callbacks. A write goes to a temporary file first and replaces the record only after the writer
 * finishes without an IOException.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.selrelio.AssetManger.GRes;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class GRecord {
    private static final String RECORD_NAME = "sg_game_act_";

    /**
     * Must read fields in the same order and types the matching RecordWriter wrote them.
     */
    public interface RecordReader {
        void read(DataInputStream in) throws IOException;
    }

    public interface RecordWriter {
        void write(DataOutputStream out) throws IOException;
    }

    /**
     * Returns null when GRes gives no stream, and also when reading or UTF-8 decoding fails before
     * the text is built.
     */
    public static String loadTxt(String name) {
        InputStream in = GRes.getInputStream(name);
        if (in != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            byte[] buf = new byte[2048];
            int count;
            String info = null;
            try {
                while ((count = in.read(buf)) > 0) {
                    dos.write(buf, 0, count);
                }
                info = new String(baos.toByteArray(), "UTF-8");
                dos.close();
                baos.close();
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return info;
        }
        return null;
    }

    /**
     * If the record file does not exist, reader is never called, so the caller keeps whatever
     * defaults it had.
     */
    public static void readRecord(int recId, RecordReader reader) {
        String recName = RECORD_NAME + recId;
        FileHandle file = Gdx.files.local(recName);
        if (file.exists()) {
            DataInputStream in = new DataInputStream(file.read());
            try {
                reader.read(in);
            } catch (IOException e) {
                System.out.println("read record: " + recId + " error !");
                e.printStackTrace();
            } finally {
                // Runs whether or not the reader threw, so the file is closed either way.
                StreamUtils.closeQuietly(in);
            }
        } else {
            File androidFile = new File(Gdx.files.getLocalStoragePath(), recName);
            new FileHandle(androidFile);
        }
    }

    public static void writeRecord(int recId, RecordWriter writer) {
        String recName = RECORD_NAME + recId;
        FileHandle file = Gdx.files.local(recName);
        FileHandle tmp = Gdx.files.local(recName + ".tmp");
        // Passing false overwrites any leftover temporary file instead of appending to it.
        DataOutputStream out = new DataOutputStream(tmp.write(false));
        try {
            writer.write(out);
            out.close();
            // Only reached after the writer and close succeed, so a failed write leaves the
            // previous record untouched.
            tmp.moveTo(file);
        } catch (IOException e) {
            StreamUtils.closeQuietly(out);
            tmp.delete();
            System.out.println("write record: " + recId + " error !");
            e.printStackTrace();
        }
    }


}
