/*
 * Stand-in for the native library behind com.galnorix.vmp.app.NativeBridge (libnative-bridge.so), which the
 * first commit does not hold. build/prepare.py builds it with gcc for this machine; App.onCreate loads it.
 * pu: the VK stand-in serves plain track URLs, so a plain http(s) URL comes back as it is.
 * ssa: answers as for a regular, unpaid user (true: the ad checks stay in force).
 * vkArron is left out: nothing in the build calls it.
 */
#include <jni.h>
#include <string.h>

JNIEXPORT jstring JNICALL Java_com_galnorix_vmp_app_NativeBridge_pu(JNIEnv *env, jobject self, jstring url, jint userId, jint sdk) {
    const char *chars = (*env)->GetStringUTFChars(env, url, NULL);
    int plain = strncmp(chars, "http://", 7) == 0 || strncmp(chars, "https://", 8) == 0;
    (*env)->ReleaseStringUTFChars(env, url, chars);
    if (plain) return url;
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), "not a plain http(s) URL");
    return NULL;
}

JNIEXPORT jboolean JNICALL Java_com_galnorix_vmp_app_NativeBridge_ssa(JNIEnv *env, jobject self, jstring userId) {
    return JNI_TRUE;
}
