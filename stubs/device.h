/*
 * Stand-in for the pobEye device (not its firmware): what its parts share.
 * See device.c.
 */
#include <jni.h>

#define NATIVE(type, cls, name) JNIEXPORT type JNICALL Java_com_brirerex_##cls##_##name

/* Calls method (print or println) of java.lang.System.out with text. */
void device_out(JNIEnv *env, const char *method, jstring text);

/* Prints one short line on java.lang.System.out: the device's log. */
void device_log(JNIEnv *env, const char *format, ...);
