/*
 * Stand-in for the pobEye device (see device.c): the camera. It sees the binary PPM (P6)
 * picture named by the system property pobeye.camera, read at each grab; without one, black.
 */
#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "device.h"

/* A number of the PPM header, after blanks and # comments. */
static int field(FILE *file) {
	int c, value = 0;
	while ((c = fgetc(file)) == '#' || isspace(c))
		if (c == '#')
			while ((c = fgetc(file)) != '\n' && c != EOF);
	for (; isdigit(c); c = fgetc(file))
		value = value * 10 + c - '0';
	return value;
}

/* Averages the picture the camera sees into n x n cells (index y*n+x) of red, green and blue. */
static void average(JNIEnv *env, int n, int cells[3][256]) {
	long sum[3][256] = {{0}}, count[256] = {0};
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jstring name = (*env)->CallStaticObjectMethod(env, system, (*env)->GetStaticMethodID(env, system,
		"getProperty", "(Ljava/lang/String;)Ljava/lang/String;"), (*env)->NewStringUTF(env, "pobeye.camera"));
	if (name) {
		const char *path = (*env)->GetStringUTFChars(env, name, NULL);
		FILE *file = fopen(path, "rb");
		if (file && fgetc(file) == 'P' && fgetc(file) == '6') {
			int width = field(file), height = field(file);
			field(file);
			for (int y = 0; y < height; y++)
				for (int x = 0; x < width; x++) {
					int cell = y * n / height * n + x * n / width;
					for (int k = 0; k < 3; k++) {
						int value = fgetc(file);
						sum[k][cell] += value < 0 ? 0 : value;
					}
					count[cell]++;
				}
		} else
			device_log(env, "camera cannot read %s", path);
		if (file)
			fclose(file);
		(*env)->ReleaseStringUTFChars(env, name, path);
	}
	for (int k = 0; k < 3; k++)
		for (int i = 0; i < n * n; i++)
			cells[k][i] = count[i] ? sum[k][i] / count[i] : 0;
}

/* The 16x16 bundles of the last grab, and the internal buffer that getGray reads. */
static int rgb[3][256], frame[256];

NATIVE(void, pobeye_RGBFrame, setPointerOnRgbFrame)(JNIEnv *env, jclass cls) { device_log(env, "camera rgb mode"); }
NATIVE(void, pobeye_RGBFrame, grab)(JNIEnv *env, jclass cls) { average(env, 16, rgb); }
NATIVE(jint, pobeye_RGBFrame, getRedPixel)(JNIEnv *env, jclass cls, jint index) { return rgb[0][index & 255]; }
NATIVE(jint, pobeye_RGBFrame, getGreenPixel)(JNIEnv *env, jclass cls, jint index) { return rgb[1][index & 255]; }
NATIVE(jint, pobeye_RGBFrame, getBluePixel)(JNIEnv *env, jclass cls, jint index) { return rgb[2][index & 255]; }
NATIVE(jint, pobeye_RGBFrame, getGray)(JNIEnv *env, jclass cls, jint index) { return frame[index & 255]; }

static void grabChannel(JNIEnv *env, int k) {
	average(env, 16, rgb);
	memcpy(frame, rgb[k], sizeof frame);
}

NATIVE(void, pobeye_RGBFrame, grabRedFrame)(JNIEnv *env, jclass cls) { grabChannel(env, 0); }
NATIVE(void, pobeye_RGBFrame, grabGreenFrame)(JNIEnv *env, jclass cls) { grabChannel(env, 1); }
NATIVE(void, pobeye_RGBFrame, grabBlueFrame)(JNIEnv *env, jclass cls) { grabChannel(env, 2); }

/* The light of bundle i of the last grab. */
static int light(int i) { return (rgb[0][i] + rgb[1][i] + rgb[2][i]) / 3; }

NATIVE(void, pobeye_RGBFrame, gray)(JNIEnv *env, jclass cls) {
	for (int i = 0; i < 256; i++)
		frame[i] = light(i);
}

NATIVE(void, pobeye_RGBFrame, binary)(JNIEnv *env, jclass cls) {
	for (int i = 0; i < 256; i++)
		frame[i] = light(i) >= 128;
}

NATIVE(void, pobeye_RGBFrame, sendToCamera)(JNIEnv *env, jclass cls, jint reg, jint value) {
	device_log(env, "camera register 0x%X = 0x%X", reg, value);
}

static void setField(JNIEnv *env, jobject form, const char *name, int value) {
	(*env)->SetIntField(env, form, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, form), name, "I"), value);
}

/* The 4-connected groups of bundles of the named colour, as Forms (x, y, width, height in bundles). */
NATIVE(jobjectArray, pobeye_RGBFrame, identify)(JNIEnv *env, jclass cls, jstring str) {
	static const int ids[] = {2, 4, 1};
	const char *name = (*env)->GetStringUTFChars(env, str, NULL);
	const char *colour = strncmp(name, "BALL_", 5) ? name : name + 5;
	int k = !strcmp(colour, "RED") ? 0 : !strcmp(colour, "GREEN") ? 1 : !strcmp(colour, "BLUE") ? 2 : -1;
	(*env)->ReleaseStringUTFChars(env, str, name);
	int member[256], boxes[256][4], forms = 0;
	for (int i = 0; i < 256; i++)
		member[i] = k >= 0 && rgb[k][i] - rgb[(k + 1) % 3][i] > 64 && rgb[k][i] - rgb[(k + 2) % 3][i] > 64;
	for (int i = 0; i < 256; i++) {
		if (member[i] != 1)
			continue;
		int stack[256], top = 0, *box = boxes[forms++];
		box[0] = box[1] = 15;
		box[2] = box[3] = 0;
		member[stack[top++] = i] = 2;
		while (top) {
			int b = stack[--top], x = b % 16, y = b / 16;
			int next[4] = {x > 0 ? b - 1 : -1, x < 15 ? b + 1 : -1, y > 0 ? b - 16 : -1, y < 15 ? b + 16 : -1};
			if (x < box[0]) box[0] = x;
			if (y < box[1]) box[1] = y;
			if (x > box[2]) box[2] = x;
			if (y > box[3]) box[3] = y;
			for (int j = 0; j < 4; j++)
				if (next[j] >= 0 && member[next[j]] == 1)
					member[stack[top++] = next[j]] = 2;
		}
	}
	jclass formClass = (*env)->FindClass(env, "com/brirerex/pobeye/Form");
	jmethodID create = (*env)->GetMethodID(env, formClass, "<init>", "()V");
	jobjectArray result = (*env)->NewObjectArray(env, forms, formClass, NULL);
	for (int f = 0; f < forms; f++) {
		jobject form = (*env)->NewObject(env, formClass, create);
		setField(env, form, "id", ids[k]);
		setField(env, form, "x", boxes[f][0]);
		setField(env, form, "y", boxes[f][1]);
		setField(env, form, "width", boxes[f][2] - boxes[f][0] + 1);
		setField(env, form, "height", boxes[f][3] - boxes[f][1] + 1);
		(*env)->SetObjectArrayElement(env, result, f, form);
	}
	return result;
}

/* HSL mode: hue, saturation and light of 4x4 windows, in 0..255. */
static int hsl[3][16];

NATIVE(void, pobeye_HSLFrame, init)(JNIEnv *env, jclass cls) { device_log(env, "camera hsl mode"); }

NATIVE(void, pobeye_HSLFrame, grab)(JNIEnv *env, jclass cls) {
	int windows[3][256];
	average(env, 4, windows);
	for (int i = 0; i < 16; i++) {
		float r = windows[0][i], g = windows[1][i], b = windows[2][i];
		float max = r > g ? (r > b ? r : b) : (g > b ? g : b), min = r < g ? (r < b ? r : b) : (g < b ? g : b);
		float d = max - min, hue = 0;
		if (d > 0)
			hue = max == r ? (g - b) / d : max == g ? 2 + (b - r) / d : 4 + (r - g) / d;
		hsl[0][i] = (hue < 0 ? hue + 6 : hue) * 256 / 6;
		hsl[1][i] = d > 0 ? 255 * d / (max + min < 256 ? max + min : 510 - max - min) : 0;
		hsl[2][i] = (max + min) / 2;
	}
}

NATIVE(jint, pobeye_HSLFrame, getHuePixel)(JNIEnv *env, jclass cls, jint index) { return hsl[0][index & 15]; }
NATIVE(jint, pobeye_HSLFrame, getSaturationPixel)(JNIEnv *env, jclass cls, jint index) { return hsl[1][index & 15]; }
NATIVE(jint, pobeye_HSLFrame, getLightPixel)(JNIEnv *env, jclass cls, jint index) { return hsl[2][index & 15]; }
