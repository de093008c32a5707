/*
 * Stand-in for the native face-match library "native-lib" (a dlib face-recognition engine, used by
 * br.com.welvanix.libreconhecimento.core.match.MatchValidatorTask.comparar). No face model runs and
 * modelPath is not read. comparar decodes both JPEG files (libjpeg, Debian package libjpeg-dev) and
 * compares their colour histograms (8 levels per channel, histogram intersection): the same photo
 * scores 100, a photo with other colours (another face, other light) scores lower. As dlib looks
 * at the face and not at the room, a photo where skin-coloured pixels (the RGB rule of engine.c)
 * make at least 2% is judged on those pixels alone; otherwise on all of them. The score goes
 * back as a decimal string ("87.53"); an unreadable file gives "erro" (the caller treats an
 * unparsable result as "face not recognised").
 * Built by tools/android-build.py with gcc (-ljpeg) into libnative-lib.so.
 */
#include <jni.h>
#include <setjmp.h>
#include <stdio.h>
#include <stdlib.h>
#include <jpeglib.h>

#define BINS 512

struct erro_jpeg {
    struct jpeg_error_mgr pub;
    jmp_buf salto;
};

static void sair_com_erro(j_common_ptr cinfo) {
    longjmp(((struct erro_jpeg *) cinfo->err)->salto, 1);
}

/* Colour histogram of a JPEG file, normalised to sum 1. Returns 0 when the file cannot be decoded. */
static int histogram(const char *path, double hist[BINS]) {
    FILE *f = fopen(path, "rb");
    if (f == NULL) return 0;
    struct jpeg_decompress_struct cinfo;
    struct erro_jpeg erro;
    JSAMPARRAY linha = NULL;
    long counts[BINS] = {0}, pele[BINS] = {0};
    long total = 0, totalPele = 0;
    cinfo.err = jpeg_std_error(&erro.pub);
    erro.pub.error_exit = sair_com_erro;
    if (setjmp(erro.salto)) {
        jpeg_destroy_decompress(&cinfo);
        fclose(f);
        return 0;
    }
    jpeg_create_decompress(&cinfo);
    jpeg_stdio_src(&cinfo, f);
    jpeg_read_header(&cinfo, TRUE);
    cinfo.out_color_space = JCS_RGB;
    jpeg_start_decompress(&cinfo);
    linha = (*cinfo.mem->alloc_sarray)((j_common_ptr) &cinfo, JPOOL_IMAGE, cinfo.output_width * 3, 1);
    while (cinfo.output_scanline < cinfo.output_height) {
        jpeg_read_scanlines(&cinfo, linha, 1);
        for (JDIMENSION x = 0; x < cinfo.output_width; x++) {
            unsigned char *p = linha[0] + x * 3;
            int bin = ((p[0] >> 5) << 6) | ((p[1] >> 5) << 3) | (p[2] >> 5);
            int max = p[0] > p[1] ? (p[0] > p[2] ? p[0] : p[2]) : (p[1] > p[2] ? p[1] : p[2]);
            int min = p[0] < p[1] ? (p[0] < p[2] ? p[0] : p[2]) : (p[1] < p[2] ? p[1] : p[2]);
            if (p[0] > 95 && p[1] > 40 && p[2] > 20 && max - min > 15 && p[0] - p[1] > 15 && p[0] > p[2]) {
                pele[bin]++;
                totalPele++;
            }
            counts[bin]++;
            total++;
        }
    }
    jpeg_finish_decompress(&cinfo);
    jpeg_destroy_decompress(&cinfo);
    fclose(f);
    if (total == 0) return 0;
    int soPele = totalPele * 50 >= total;
    for (int i = 0; i < BINS; i++) hist[i] = soPele ? (double) pele[i] / totalPele : (double) counts[i] / total;
    return 1;
}

JNIEXPORT jstring JNICALL
Java_br_com_welvanix_libreconhecimento_core_match_MatchValidatorTask_comparar(JNIEnv *env, jobject thiz,
                                                                               jstring path1, jstring path2, jstring modelPath) {
    const char *p1 = (*env)->GetStringUTFChars(env, path1, NULL);
    const char *p2 = (*env)->GetStringUTFChars(env, path2, NULL);
    double h1[BINS], h2[BINS];
    int ok = histogram(p1, h1) && histogram(p2, h2);
    (*env)->ReleaseStringUTFChars(env, path1, p1);
    (*env)->ReleaseStringUTFChars(env, path2, p2);
    if (!ok) return (*env)->NewStringUTF(env, "erro");
    double inter = 0;
    for (int i = 0; i < BINS; i++) inter += h1[i] < h2[i] ? h1[i] : h2[i];
    char out[32];
    snprintf(out, sizeof out, "%.2f", inter * 100.0);
    return (*env)->NewStringUTF(env, out);
}
