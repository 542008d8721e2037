// Stand-in for OpenCV's Android loader org.opencv.android.OpenCVLoader, which bytedeco's desktop
// OpenCV jar lacks: initDebug() loads bytedeco's native OpenCV library (opencv_java) through JavaCPP.
package org.opencv.android;

import org.bytedeco.javacpp.Loader;
import org.bytedeco.opencv.opencv_java;

public class OpenCVLoader {

    /** True once the native library is loaded (JavaCPP loads it once per JVM), false if it cannot be. */
    public static boolean initDebug() {
        try {
            Loader.load(opencv_java.class);
            return true;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }
}
