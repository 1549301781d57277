/*
 * Stand-in for the pobEye device (see device.c): io, I2C, UART and System.
 */
#include <math.h>
#include <time.h>
#include "device.h"

/* io: one 5-bit port, its latch and its way (bit set = output). */
static int way, latch;

NATIVE(void, pobeye_io, setIOWay)(JNIEnv *env, jclass cls, jint param) { way = param & 0x1F; }
NATIVE(jint, pobeye_io, getInput)(JNIEnv *env, jclass cls) { return latch & way; }
NATIVE(void, pobeye_io, setOutput)(JNIEnv *env, jclass cls, jint val) { latch = val & 0x1F; }
NATIVE(void, pobeye_io, ClearOutput)(JNIEnv *env, jclass cls, jint mask) { latch &= ~mask; }
NATIVE(void, pobeye_io, write)(JNIEnv *env, jclass cls, jint val, jint pin) {
	latch = (latch & ~(1 << pin)) | (val & 1) << pin;
}
NATIVE(jint, pobeye_io, read)(JNIEnv *env, jclass cls, jint pin) { return (latch & way) >> pin & 1; }

/* Bytes waiting in order: the I2C slave's echo and the UART's loopback. */
struct queue { unsigned char bytes[256]; int head, count; };
static struct queue echo, loopback;

static void push(struct queue *q, int byte) {
	if (q->count < 256)
		q->bytes[(q->head + q->count++) & 255] = byte;
}

static int pop(struct queue *q, int idle) {
	if (!q->count)
		return idle;
	int byte = q->bytes[q->head];
	q->head = (q->head + 1) & 255;
	q->count--;
	return byte;
}

NATIVE(void, pobeye_i2c, setSpeed)(JNIEnv *env, jclass cls, jint speed) { device_log(env, "i2c speed %d", speed); }
NATIVE(void, pobeye_i2c, sendSlaveAddress)(JNIEnv *env, jclass cls, jint address) {
	device_log(env, "i2c slave 0x%X", address);
}
NATIVE(void, pobeye_i2c, send)(JNIEnv *env, jclass cls, jint val) { push(&echo, val); }
NATIVE(jint, pobeye_i2c, receive)(JNIEnv *env, jclass cls) { return pop(&echo, 0xFF); }
NATIVE(void, pobeye_i2c, stop)(JNIEnv *env, jclass cls) { device_log(env, "i2c stop"); }

NATIVE(void, pobeye_uart, send__B)(JNIEnv *env, jclass cls, jbyte val) { push(&loopback, val); }
NATIVE(void, pobeye_uart, send___3B)(JNIEnv *env, jclass cls, jbyteArray buffer) {
	jbyte *bytes = (*env)->GetByteArrayElements(env, buffer, NULL);
	for (int i = 0; i < (*env)->GetArrayLength(env, buffer); i++)
		push(&loopback, bytes[i]);
	(*env)->ReleaseByteArrayElements(env, buffer, bytes, JNI_ABORT);
}
NATIVE(jbyte, pobeye_uart, receive__)(JNIEnv *env, jclass cls) { return pop(&loopback, 0); }
NATIVE(void, pobeye_uart, receive___3B)(JNIEnv *env, jclass cls, jbyteArray buffer) {
	jbyte *bytes = (*env)->GetByteArrayElements(env, buffer, NULL);
	for (int i = 0; i < (*env)->GetArrayLength(env, buffer); i++)
		bytes[i] = pop(&loopback, 0);
	(*env)->ReleaseByteArrayElements(env, buffer, bytes, 0);
}
NATIVE(jint, pobeye_uart, receiveNoWait)(JNIEnv *env, jclass cls, jbyteArray buffer) {
	jbyte *bytes = (*env)->GetByteArrayElements(env, buffer, NULL);
	int count = 0;
	while (loopback.count && count < (*env)->GetArrayLength(env, buffer))
		bytes[count++] = pop(&loopback, 0);
	(*env)->ReleaseByteArrayElements(env, buffer, bytes, 0);
	return count;
}

NATIVE(void, pobeye_System, print)(JNIEnv *env, jclass cls, jstring text) { device_out(env, "print", text); }

static jstring valueOf(JNIEnv *env, const char *signature, jvalue val) {
	jclass string = (*env)->FindClass(env, "java/lang/String");
	return (*env)->CallStaticObjectMethodA(env, string, (*env)->GetStaticMethodID(env, string, "valueOf", signature), &val);
}

NATIVE(jstring, pobeye_System, toString__Z)(JNIEnv *env, jclass cls, jboolean val) {
	return valueOf(env, "(Z)Ljava/lang/String;", (jvalue) {.z = val});
}
NATIVE(jstring, pobeye_System, toString__C)(JNIEnv *env, jclass cls, jchar val) {
	return valueOf(env, "(C)Ljava/lang/String;", (jvalue) {.c = val});
}
NATIVE(jstring, pobeye_System, toString__I)(JNIEnv *env, jclass cls, jint val) {
	return valueOf(env, "(I)Ljava/lang/String;", (jvalue) {.i = val});
}
NATIVE(jstring, pobeye_System, toString__F)(JNIEnv *env, jclass cls, jfloat val) {
	return valueOf(env, "(F)Ljava/lang/String;", (jvalue) {.f = val});
}
NATIVE(jstring, pobeye_System, toString__Ljava_lang_Object_2)(JNIEnv *env, jclass cls, jobject val) {
	return valueOf(env, "(Ljava/lang/Object;)Ljava/lang/String;", (jvalue) {.l = val});
}

NATIVE(void, pobeye_System, wait)(JNIEnv *env, jclass cls, jint delay) {
	struct timespec time = {delay / 1000, delay % 1000 * 1000000L};
	nanosleep(&time, NULL);
}

/* The maths take and give angles in degrees. */
#define DEGREE ((float) M_PI / 180)

NATIVE(jfloat, pobeye_System, sqrt)(JNIEnv *env, jclass cls, jfloat f) { return sqrtf(f); }
NATIVE(jfloat, pobeye_System, cos)(JNIEnv *env, jclass cls, jfloat angle) { return cosf(angle * DEGREE); }
NATIVE(jfloat, pobeye_System, sin)(JNIEnv *env, jclass cls, jfloat angle) { return sinf(angle * DEGREE); }
NATIVE(jfloat, pobeye_System, tan)(JNIEnv *env, jclass cls, jfloat angle) { return tanf(angle * DEGREE); }
NATIVE(jfloat, pobeye_System, acos)(JNIEnv *env, jclass cls, jfloat f) { return acosf(f) / DEGREE; }
NATIVE(jfloat, pobeye_System, asin)(JNIEnv *env, jclass cls, jfloat f) { return asinf(f) / DEGREE; }
NATIVE(jfloat, pobeye_System, atan)(JNIEnv *env, jclass cls, jfloat f) { return atanf(f) / DEGREE; }
