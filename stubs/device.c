/*
 * Stand-in for the pobEye device: a plain replacement for the firmware that implements the
 * natives of the library, with state in memory; what the API cannot read back is logged on
 * java.lang.System.out. Loaded with java -agentpath:target/libpobeye.so ...
 * This file: the agent entry, the log, and the pobProto board (ports A, C, D and servos).
 */
#include <stdarg.h>
#include <stdio.h>
#include "device.h"

JNIEXPORT jint JNICALL Agent_OnLoad(JavaVM *vm, char *options, void *reserved) { return 0; }

void device_out(JNIEnv *env, const char *method, jstring text) {
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID print = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), method, "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, print, text);
}

void device_log(JNIEnv *env, const char *format, ...) {
	char line[256];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);
	device_out(env, "println", (*env)->NewStringUTF(env, line));
}

/* Ports A, C and D: the output latch and the direction bits (bit set = input). */
static int latch[3], input[3];

static void config(JNIEnv *env, const char *name, jint a, jint c, jint d) {
	input[0] = a & 0xFF;
	input[1] = c & 0xFF;
	input[2] = d & 0xFF;
	device_log(env, "%s A=0x%X C=0x%X D=0x%X", name, a, c, d);
}

NATIVE(void, pobeye_PobProto, _1configPobProto)(JNIEnv *env, jclass cls, jint a, jint c, jint d) {
	config(env, "configPobProto", a, c, d);
}

NATIVE(void, pobeye_PobProto, _1configTinyPobProto)(JNIEnv *env, jclass cls, jint a, jint c, jint d) {
	config(env, "configTinyPobProto", a, c, d);
}

#define PORT(P, i) \
NATIVE(jint, pobeye_PobProto, getPort##P)(JNIEnv *env, jclass cls) { return latch[i] & ~input[i]; } \
NATIVE(jint, pobeye_PobProto, getPinPort##P)(JNIEnv *env, jclass cls, jint pin) { \
	return Java_com_brirerex_pobeye_PobProto_getPort##P(env, cls) >> pin & 1; \
} \
NATIVE(void, pobeye_PobProto, setPort##P)(JNIEnv *env, jclass cls, jint val) { latch[i] = val & 0xFF; } \
NATIVE(void, pobeye_PobProto, setPinPort##P)(JNIEnv *env, jclass cls, jint pin) { latch[i] |= 1 << pin; } \
NATIVE(void, pobeye_PobProto, clearPinPort##P)(JNIEnv *env, jclass cls, jint pin) { latch[i] &= ~(1 << pin); }

PORT(A, 0)
PORT(C, 1)
PORT(D, 2)

NATIVE(jint, pobeye_PobProto, getPortAnalog)(JNIEnv *env, jclass cls, jint pin) {
	return latch[0] >> pin & 1 ? 255 : 0;
}

/* Servos: one set of positions for PobProto and PobServo, and which of them are powered. */
static int position[32];
static unsigned powered;

static void move(JNIEnv *env, jint servo, jint angle) {
	position[servo & 31] = angle;
	device_log(env, "servo %d at %d", servo, angle);
}

static void power(JNIEnv *env, unsigned servos) {
	powered = servos;
	device_log(env, "servos powered 0x%X", powered);
}

NATIVE(void, pobeye_PobProto, setServoMotor)(JNIEnv *env, jclass cls, jint servo, jint angle) { move(env, servo, angle); }
NATIVE(void, pobeye_PobProto, switchOffAllServo)(JNIEnv *env, jclass cls) { power(env, 0); }
NATIVE(void, pobeye_PobProto, switchOnAllServo)(JNIEnv *env, jclass cls) { power(env, ~0u); }
NATIVE(void, pobeye_PobProto, switchOffOneServo)(JNIEnv *env, jclass cls, jint servo) {
	power(env, powered & ~(1u << (servo & 31)));
}
NATIVE(void, pobeye_PobProto, switchOnOneServo)(JNIEnv *env, jclass cls, jint servo) {
	power(env, powered | 1u << (servo & 31));
}

NATIVE(void, pobeye_PobProto, sendToSapien)(JNIEnv *env, jclass cls, jint command) {
	device_log(env, "sapien %d", command);
}

NATIVE(void, pobeye_PobServo, init)(JNIEnv *env, jclass cls) { device_log(env, "servos ready"); }
NATIVE(void, pobeye_PobServo, set)(JNIEnv *env, jclass cls, jint servo, jint place, jint speed) {
	move(env, servo, place);
}
NATIVE(jint, pobeye_PobServo, get)(JNIEnv *env, jclass cls, jint servo) { return position[servo & 31]; }
NATIVE(void, pobeye_PobServo, switchOn)(JNIEnv *env, jclass cls, jint servo) {
	Java_com_brirerex_pobeye_PobProto_switchOnOneServo(env, cls, servo);
}
NATIVE(void, pobeye_PobServo, switchOff)(JNIEnv *env, jclass cls, jint servo) {
	Java_com_brirerex_pobeye_PobProto_switchOffOneServo(env, cls, servo);
}
