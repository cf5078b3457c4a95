/*
 * Loads text tables from internal assets into arrays of entity objects, one object per line.
 * getData reads the file through file2Bytes, decodes it as UTF-8 and hands each line to the
 * class's public String constructor by reflection.
 */
package com.selrelio.database;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.selrelio.pak.PAK_ASSETS;
import com.sg.client.entity.Entity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;

public class LoadDataBase {

    public static byte[] file2Bytes(InputStream is) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int len;
            // Reads 1024-byte chunks until read returns -1; any failure prints the trace and
            // yields null.
            while ((len = is.read(buff)) != -1) {
                baos.write(buff, 0, len);
            }
            is.close();
            baos.close();
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T extends Entity> T[] getData(Class<T> cls, int index) {
        String filePath = "database/" + PAK_ASSETS.DATABASE_NAME[index];
        return getData(cls, filePath);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> T[] getData(Class<T> cls, String filePath) {
        FileHandle file = Gdx.files.internal(filePath);
        byte[] bytes = file2Bytes(file.read());
        try {
            String string = new String(bytes, "UTF-8");
            // split drops trailing empty strings, so "a\nb\n" gives two lines, not three.
            String[] strings = string.split("\n");

            // Array.newInstance makes an array whose runtime type really is T[], so the unchecked
            // cast holds.
            T[] result = (T[]) Array.newInstance(cls, strings.length);

            Constructor<T> c = cls.getConstructor(String.class);
            for (int i = 0; i < strings.length; i++) {
                result[i] = c.newInstance(strings[i]);
            }

            return result;
        } catch (Exception e) {
            // A null from file2Bytes, a missing String constructor or a throwing constructor all
            // land here, and the method returns null.
            e.printStackTrace();
        }
        return null;
    }
}
