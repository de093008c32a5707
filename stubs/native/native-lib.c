/*
 * Stand-in for the native face-match library "native-lib" (a dlib face-recognition engine, used by
 * br.com.welvanix.libreconhecimento.core.match.MatchValidatorTask.comparar). No face model runs and
 * modelPath is not read. comparar reads both image files and compares the histograms of their
 * bytes (histogram intersection): the same photo scores 100, files with different byte statistics
 * score lower. The score goes back as a decimal string ("87.53"); an unreadable file gives "erro"
 * (the caller treats an unparsable result as "face not recognised").
 * Built by tools/android-build.py with gcc into libnative-lib.so.
 */
#include <jni.h>
#include <stdio.h>

/* Byte histogram of a file, normalised to sum 1. Returns 0 when the file cannot be read or is empty. */
static int histogram(const char *path, double hist[256]) {
    long counts[256] = {0};
    long total = 0;
    FILE *f = fopen(path, "rb");
    if (f == NULL) return 0;
    unsigned char buf[65536];
    size_t n;
    while ((n = fread(buf, 1, sizeof buf, f)) > 0) {
        for (size_t i = 0; i < n; i++) counts[buf[i]]++;
        total += (long) n;
    }
    fclose(f);
    if (total == 0) return 0;
    for (int i = 0; i < 256; i++) hist[i] = (double) counts[i] / total;
    return 1;
}

JNIEXPORT jstring JNICALL
Java_br_com_welvanix_libreconhecimento_core_match_MatchValidatorTask_comparar(JNIEnv *env, jobject thiz,
                                                                               jstring path1, jstring path2, jstring modelPath) {
    const char *p1 = (*env)->GetStringUTFChars(env, path1, NULL);
    const char *p2 = (*env)->GetStringUTFChars(env, path2, NULL);
    double h1[256], h2[256];
    int ok = histogram(p1, h1) && histogram(p2, h2);
    (*env)->ReleaseStringUTFChars(env, path1, p1);
    (*env)->ReleaseStringUTFChars(env, path2, p2);
    if (!ok) return (*env)->NewStringUTF(env, "erro");
    double inter = 0;
    for (int i = 0; i < 256; i++) inter += h1[i] < h2[i] ? h1[i] : h2[i];
    char out[32];
    snprintf(out, sizeof out, "%.2f", inter * 100.0);
    return (*env)->NewStringUTF(env, out);
}
