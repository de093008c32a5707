/*
 * Stand-in for the native anti-spoofing engine (the ncnn face detector and liveness model behind
 * br.com.welvanix.libreconhecimento.core.fas.engine.FaceDetector and Live): no model is loaded and
 * no network runs. It does the plainest job on the pixels it is given (ARGB ints):
 *  - FaceDetector.nativeDetect: finds the face by its skin colour (the classic RGB rule: R > 95,
 *    G > 40, B > 20, max - min > 15, R - G > 15, R > G, R > B). No face in a flat image (luminance
 *    spread below 4) or when skin covers under 2% of it (a grey, luma-only image has none); otherwise
 *    one box, from the 2nd to the 98th percentile of the skin pixels across and down, confidence
 *    the share of skin inside the box.
 *  - Live.nativeDetect: a score from the luminance contrast inside the box, sd / (sd + 16), so a
 *    textured face (sd 48) scores 0.75 and a flat area 0; -1 when the box is empty or outside.
 * Built by tools/android-build.py with gcc into libengine.so.
 */
#include <jni.h>
#include <stdlib.h>

/* Square root by Newton's method (no libm needed by the library). */
static double root(double v) {
    if (v <= 0) return 0;
    double x = v > 1 ? v : 1;
    for (int i = 0; i < 60; i++) x = 0.5 * (x + v / x);
    return x;
}

static double luma(jint p) {
    int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
    return 0.299 * r + 0.587 * g + 0.114 * b;
}

/* Standard deviation of the luminance in [l,r] x [t,b] (inclusive), or -1 for an empty area. */
static double spread(const jint *px, int w, int h, int l, int t, int r, int b) {
    if (l < 0) l = 0;
    if (t < 0) t = 0;
    if (r > w - 1) r = w - 1;
    if (b > h - 1) b = h - 1;
    if (r < l || b < t) return -1;
    double sum = 0, sum2 = 0;
    long n = 0;
    for (int y = t; y <= b; y++) {
        for (int x = l; x <= r; x++) {
            double v = luma(px[(long) y * w + x]);
            sum += v;
            sum2 += v * v;
            n++;
        }
    }
    double mean = sum / n;
    double var = sum2 / n - mean * mean;
    return root(var);
}

static int skin(jint p) {
    int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
    int max = r > g ? (r > b ? r : b) : (g > b ? g : b), min = r < g ? (r < b ? r : b) : (g < b ? g : b);
    return r > 95 && g > 40 && b > 20 && max - min > 15 && r - g > 15 && r > b;
}

/* The first index where the running sum of counts[0..n) passes the share q of total. */
static int percentile(const int *counts, int n, long total, double q) {
    long acc = 0;
    for (int i = 0; i < n; i++) {
        acc += counts[i];
        if (acc > q * total) return i;
    }
    return n - 1;
}

JNIEXPORT jint JNICALL
Java_br_com_welvanix_libreconhecimento_core_fas_engine_FaceDetector_nativeLoadModel(JNIEnv *env, jobject thiz, jobject assets) {
    return 0;
}

JNIEXPORT jfloatArray JNICALL
Java_br_com_welvanix_libreconhecimento_core_fas_engine_FaceDetector_nativeDetect(JNIEnv *env, jobject thiz, jintArray pixels, jint w, jint h) {
    if (pixels == NULL || w <= 0 || h <= 0 || (*env)->GetArrayLength(env, pixels) < (jsize) w * h)
        return (*env)->NewFloatArray(env, 0);
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    double sd = spread(px, w, h, 0, 0, w - 1, h - 1);
    int *cols = calloc(w, sizeof(int)), *rows = calloc(h, sizeof(int));
    long total = 0;
    for (int y = 0; sd >= 4 && y < h; y++) {
        for (int x = 0; x < w; x++) {
            if (skin(px[(long) y * w + x])) {
                cols[x]++;
                rows[y]++;
                total++;
            }
        }
    }
    float box[5];
    box[0] = (float) percentile(cols, w, total, 0.02);
    box[1] = (float) percentile(rows, h, total, 0.02);
    box[2] = (float) percentile(cols, w, total, 0.98);
    box[3] = (float) percentile(rows, h, total, 0.98);
    long inside = 0;
    for (int y = (int) box[1]; total > 0 && y <= (int) box[3]; y++)
        for (int x = (int) box[0]; x <= (int) box[2]; x++) inside += skin(px[(long) y * w + x]);
    (*env)->ReleaseIntArrayElements(env, pixels, px, JNI_ABORT);
    free(cols);
    free(rows);
    if (sd < 4 || total * 50 < (long) w * h)
        return (*env)->NewFloatArray(env, 0);
    box[4] = (float) inside / ((box[2] - box[0] + 1) * (box[3] - box[1] + 1));
    jfloatArray out = (*env)->NewFloatArray(env, 5);
    (*env)->SetFloatArrayRegion(env, out, 0, 5, box);
    return out;
}

JNIEXPORT void JNICALL
Java_br_com_welvanix_libreconhecimento_core_fas_engine_FaceDetector_nativeDestroy(JNIEnv *env, jobject thiz) {
}

JNIEXPORT jint JNICALL
Java_br_com_welvanix_libreconhecimento_core_fas_engine_Live_nativeLoadModel(JNIEnv *env, jobject thiz, jobject assets) {
    return 0;
}

JNIEXPORT jfloat JNICALL
Java_br_com_welvanix_libreconhecimento_core_fas_engine_Live_nativeDetect(JNIEnv *env, jobject thiz, jintArray pixels, jint w, jint h,
                                                                         jint l, jint t, jint r, jint b) {
    if (pixels == NULL || w <= 0 || h <= 0 || (*env)->GetArrayLength(env, pixels) < (jsize) w * h)
        return -1.0f;
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    double sd = spread(px, w, h, l, t, r, b);
    (*env)->ReleaseIntArrayElements(env, pixels, px, JNI_ABORT);
    if (sd < 0)
        return -1.0f;
    return (jfloat) (sd / (sd + 16.0));
}

JNIEXPORT void JNICALL
Java_br_com_welvanix_libreconhecimento_core_fas_engine_Live_nativeDestroy(JNIEnv *env, jobject thiz) {
}
