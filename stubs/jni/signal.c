/*
 * Stand-in for the app's native library "signal". The real one hides the ad unit id from readers;
 * per the project's rules this one holds no id and no decoder and returns an empty string.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_cache_wind_signal_BaseActivity_getAdUnitId(JNIEnv *env, jclass clazz, jobject context) {
    return (*env)->NewStringUTF(env, "");
}
