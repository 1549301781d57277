/*
 * Stand-in for the pobEye device (see device.c): the 64x128 graphic LCD. The GraphicBuffer
 * natives draw into the object's own buffer: pixel (x, y) is bit 0x80 >> (i % 8) of byte i / 8,
 * or byte i (1 when on) with a byte a pixel, where i = y * width + x. lcd prints the display
 * on System.out, '#' on and '.' off.
 */
#include <ctype.h>
#include <string.h>
#include "device.h"

struct image { jbyteArray buffer; jbyte *bytes; int width, height, bitPerPixel; };

static struct image lock(JNIEnv *env, jobject img) {
	jclass cls = (*env)->GetObjectClass(env, img);
	struct image im = {
		(*env)->GetObjectField(env, img, (*env)->GetFieldID(env, cls, "buffer", "[B")), NULL,
		(*env)->GetIntField(env, img, (*env)->GetFieldID(env, cls, "width", "I")),
		(*env)->GetIntField(env, img, (*env)->GetFieldID(env, cls, "height", "I")),
		(*env)->GetBooleanField(env, img, (*env)->GetFieldID(env, cls, "bitPerPixel", "Z"))};
	im.bytes = (*env)->GetByteArrayElements(env, im.buffer, NULL);
	return im;
}

static void unlock(JNIEnv *env, struct image *im) { (*env)->ReleaseByteArrayElements(env, im->buffer, im->bytes, 0); }

/* The number i of pixel (x, y), or -1 off the buffer. */
static int at(struct image *im, int x, int y) {
	return x < 0 || y < 0 || x >= im->width || y >= im->height ? -1 : y * im->width + x;
}

static int lit(struct image *im, int x, int y) {
	int i = at(im, x, y);
	return i < 0 ? 0 : im->bitPerPixel ? im->bytes[i / 8] & 0x80 >> i % 8 : im->bytes[i];
}

static void plot(struct image *im, int x, int y) {
	int i = at(im, x, y);
	if (i < 0)
		return;
	if (im->bitPerPixel)
		im->bytes[i / 8] |= 0x80 >> i % 8;
	else
		im->bytes[i] = 1;
}

NATIVE(void, poblcd_GraphicBuffer, _1initGraphicBuffer)(JNIEnv *env, jclass cls, jint width, jint height,
		jboolean bitPerPixel, jbyteArray image) {
	/* The buffer is the object's own byte array: nothing to set up. */
}

NATIVE(void, poblcd_GraphicBuffer, clear)(JNIEnv *env, jobject img) {
	struct image im = lock(env, img);
	memset(im.bytes, 0, (*env)->GetArrayLength(env, im.buffer));
	unlock(env, &im);
}

NATIVE(void, poblcd_GraphicBuffer, plotAPoint)(JNIEnv *env, jobject img, jint x, jint y) {
	struct image im = lock(env, img);
	plot(&im, x, y);
	unlock(env, &im);
}

NATIVE(void, poblcd_GraphicBuffer, drawLine)(JNIEnv *env, jobject img, jint x1, jint y1, jint x2, jint y2) {
	struct image im = lock(env, img);
	int dx = x2 > x1 ? x2 - x1 : x1 - x2, dy = y2 > y1 ? y1 - y2 : y2 - y1, error = dx + dy;
	for (;;) {
		plot(&im, x1, y1);
		if (x1 == x2 && y1 == y2)
			break;
		if (2 * error >= dy) {
			error += dy;
			x1 += x2 > x1 ? 1 : -1;
		}
		if (2 * error <= dx) {
			error += dx;
			y1 += y2 > y1 ? 1 : -1;
		}
	}
	unlock(env, &im);
}

/* A 3x5 font: one octal digit a row, from the top, 4 the left column; other characters are blank. */
static const char letters[] = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ.,:-!?()/=+'";
static const int glyphs[] = {
	075557, 026227, 071747, 071317, 055711, 074717, 074757, 071111, 075757, 075717,
	025755, 065656, 034443, 065556, 074647, 074644, 034553, 055755, 072227, 011152, 055655, 044447, 057755,
	065555, 025552, 065644, 025563, 065655, 034216, 072222, 055557, 055552, 055775, 055255, 055222, 071247,
	000002, 000024, 002020, 000700, 022202, 071202, 012221, 042224, 011244, 007070, 002720, 022000};

/* Text cells are 4x6 at size 2 and 8x12 at size 4. */
NATIVE(jint, poblcd_GraphicBuffer, getWidth)(JNIEnv *env, jobject img, jint size, jstring text) {
	return (*env)->GetStringLength(env, text) * 4 * (size / 2);
}

NATIVE(jint, poblcd_GraphicBuffer, getHeight)(JNIEnv *env, jobject img, jint size, jstring text) { return 6 * (size / 2); }

NATIVE(void, poblcd_GraphicBuffer, draw)(JNIEnv *env, jobject img, jint x, jint y, jint size, jstring text) {
	struct image im = lock(env, img);
	const jchar *chars = (*env)->GetStringChars(env, text, NULL);
	int scale = size / 2;
	for (int n = 0; n < (*env)->GetStringLength(env, text); n++) {
		const char *letter = chars[n] < 128 && chars[n] ? strchr(letters, toupper(chars[n])) : NULL;
		for (int row = 0; letter && row < 5; row++)
			for (int column = 0; column < 3; column++)
				if (glyphs[letter - letters] >> 3 * (4 - row) & 4 >> column)
					for (int i = 0; i < scale * scale; i++)
						plot(&im, x + (4 * n + column) * scale + i % scale, y + row * scale + i / scale);
	}
	(*env)->ReleaseStringChars(env, text, chars);
	unlock(env, &im);
}

/* The display, and the part of it [from, to) that a draw copies the buffer onto. */
static char display[128][64];

static void show(JNIEnv *env, jobject img, int from, int to) {
	struct image im = lock(env, img);
	char text[128 * 65];
	for (int y = 0; y < 128; y++) {
		for (int x = from; x < to; x++)
			display[y][x] = lit(&im, x, y) != 0;
		for (int x = 0; x < 64; x++)
			text[y * 65 + x] = display[y][x] ? '#' : '.';
		text[y * 65 + 64] = y < 127 ? '\n' : 0;
	}
	unlock(env, &im);
	device_out(env, "println", (*env)->NewStringUTF(env, text));
}

NATIVE(void, poblcd_lcd, init)(JNIEnv *env, jclass cls) { memset(display, 0, sizeof display); }
NATIVE(void, poblcd_lcd, draw)(JNIEnv *env, jclass cls, jobject img) { show(env, img, 0, 64); }
NATIVE(void, poblcd_lcd, drawLeft)(JNIEnv *env, jclass cls, jobject img) { show(env, img, 0, 32); }
NATIVE(void, poblcd_lcd, drawRight)(JNIEnv *env, jclass cls, jobject img) { show(env, img, 32, 64); }
