package co.welvito.common;

import android.content.Context;

import co.welvito.logger.AdsATALog;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

public class DexLibLoader {

    public static String workDirectory = "working";
    public static String optimizedDirectory = "optimized";

    public static void loadFromAssets(Context context, String path, String fileName) throws Exception {
        // Each dex file gets its own subdirectory under the optimized directory for its optimized
        // output.
        File daliv = context.getDir(new File(optimizedDirectory).toString(), Context.MODE_PRIVATE);
        File dexInternalStoragePath = new File(daliv, fileName);
        dexInternalStoragePath.mkdir();

        File workDir = context.getDir(workDirectory, Context.MODE_PRIVATE);

        File targetFile = new File(workDir, fileName);
        String localVersion = Utilities.readStringLocalData(context, fileName);

        // Recopies when the file is missing or empty, or when the stored version differs, so
        // changing "1.10.6" forces a fresh copy on the next launch.
        if (!targetFile.exists() || targetFile.length() == 0 || !localVersion.equals("1.10.6")) {
            InputStream stream = context.getAssets().open(path + "/" + fileName);

            FileOutputStream myOutput = new FileOutputStream(targetFile);
            byte[] buffer = new byte[4096];
            int length;
            while ((length = stream.read(buffer)) != -1) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.close();
            stream.close();

            AdsATALog.d(fileName + " has copied to work dir");
        }

        // Checked again after copying, so an empty asset fails here rather than at class loading.
        if (!targetFile.exists() || targetFile.length() <= 0) {
            throw new Exception("dex file doesn't copy");
        }

        // Saved only after the size check passes, so a failed copy is retried next time.
        Utilities.saveStringLocalData(context, fileName, "1.10.6");

        try {

            final ClassLoader classLoader = DexLibLoader.class.getClassLoader();
            final DexClassLoader dexClassLoader = new DexClassLoader(targetFile.getAbsolutePath(), dexInternalStoragePath.getAbsolutePath(), null, classLoader);

            if (classLoader instanceof BaseDexClassLoader) {
                // Put the loaded dex elements in front of the app's own ones
                Object first = getDexClassLoaderElements((BaseDexClassLoader) classLoader);
                Object second = getDexClassLoaderElements(dexClassLoader);
                // The new dex elements come first, so their classes are found before same-named
                // classes already in the app.
                Object elements = joinArrays(second, first);
                setDexClassLoaderElements((BaseDexClassLoader) classLoader, elements);
            } else {
                throw new UnsupportedOperationException("Class loader not supported");
            }
        } catch (IOException e) {
            throw new Exception("unable load DexClassLoader");
        }
    }

    public static void setDexClassLoaderElements(BaseDexClassLoader dexClassLoader, Object element) throws Exception {

        // Private fields are read by name; if they are absent, getDeclaredField throws
        // NoSuchFieldException.
        Field pathListField = BaseDexClassLoader.class.getDeclaredField("pathList");
        pathListField.setAccessible(true);
        Object pathListObj = pathListField.get(dexClassLoader);

        Field elementsField = pathListObj.getClass().getDeclaredField("dexElements");
        elementsField.setAccessible(true);
        elementsField.set(pathListObj, element);

    }

    public static Object getDexClassLoaderElements(BaseDexClassLoader dexClassLoader) throws Exception {

        Field pathListField = BaseDexClassLoader.class.getDeclaredField("pathList");
        pathListField.setAccessible(true);
        Object pathList = pathListField.get(dexClassLoader);

        Field dexElementsField = pathList.getClass().getDeclaredField("dexElements");
        dexElementsField.setAccessible(true);
        return dexElementsField.get(pathList);
    }

    /**
     * Concatenates a then b. For lengths 2 and 3 the result has 5 slots, with b starting at index
     * 2. Component types must match exactly.
     */
    public static Object joinArrays(Object a, Object b) {

        Class classType = a.getClass().getComponentType();

        if (classType != b.getClass().getComponentType())
            throw new IllegalArgumentException();

        int aLen = Array.getLength(a);
        int bLen = Array.getLength(b);
        Object result = Array.newInstance(classType, aLen + bLen);

        for (int i = 0, j = 0; i < aLen; i++, j++)
            Array.set(result, j, Array.get(a, i));

        for (int i = 0, j = aLen; i < bLen; i++, j++)
            Array.set(result, j, Array.get(b, i));

        return result;
    }

}
