/* Stand-in for the app's native key library "sb-key", which is not in this repository. The real
 * key is hidden from readers, so this holds none: it returns the environment variable
 * COOKBOOK_APP_KEY, or "" when that is unset. */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL Java_com_cyvaro_cookbook2_utils_AppUtil_getAppKey(JNIEnv *env, jclass cls) {
    const char *key = getenv("COOKBOOK_APP_KEY");
    return (*env)->NewStringUTF(env, key ? key : "");
}
