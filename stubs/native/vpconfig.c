/*
 * Stand-in for the native library "vpconfig" (libvpconfig.so) that
 * br.com.welvanix.branovia.sp.VpConfig loads with System.loadLibrary("vpconfig").
 *
 * Each value is looked up in this order:
 *   1. the Java system property (e.g. -Dvpconfig.url.endpoint=..., or System.setProperty in a test),
 *   2. the environment variable (e.g. VPCONFIG_URL_ENDPOINT),
 *   3. the default below, which points at the backend stand-in (stubs/java/stubs/backend) on this machine.
 * The RSA key is the backend stand-in's public key; its private key is stubs/backend/rsa-private.pem.
 * Modulus and exponent: Base64 (standard alphabet) of the big-endian unsigned bytes.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define DEFAULT_URL_ENDPOINT "http://127.0.0.1:8089"
#define DEFAULT_URL_UPDATE "http://127.0.0.1:8089"
#define DEFAULT_VALIDACOES_ATIVA "true"
#define DEFAULT_MOSTRAR_DEBUG_REC_FACIAL "false"
#define DEFAULT_ALGORITHM "RSA/ECB/PKCS1Padding"
#define DEFAULT_EXPONENT "AQAB"
#define DEFAULT_MODULUS \
    "wVuIs0OwUA8ymzQjhYTlI12W9Nom5mfe72oAvrwQlfruq60k5LV55nY8FjrHExnW8M0rbUeyAsyD96BkzHBwUSXdfShQRaLSkQcHL8vW" \
    "mbaDWpWpsUnBIdo9jxLx7JR0r+iY23XJJk2phvWEJCTNRyz1wqC0Aj3VhpKZ1D/iPrAcXIEJ5mde8WQZHLprIC5vX/zESSoPJmLgGEoX" \
    "hkU/RkPBRazBiAnYv1W2aZA84OmneH/raArO6RThXJ3W46+eXk8d2DdBEFQl3HpH1D8Av77rExOa2IDKxee9Py0bCWRawAw7X6N9KOiow" \
    "ubcIR6PLEePYquLMLR1LQ/Ml/fRiw=="

/* Returns the system property as a new local String, or NULL when it is not set. */
static jstring system_property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) { (*env)->ExceptionClear(env); return NULL; }
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    if (get == NULL) { (*env)->ExceptionClear(env); return NULL; }
    jstring key = (*env)->NewStringUTF(env, name);
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, key);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); value = NULL; }
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, system);
    return value;
}

static jstring setting(JNIEnv *env, const char *property, const char *variable, const char *fallback) {
    jstring value = system_property(env, property);
    if (value != NULL) return value;
    const char *text = getenv(variable);
    return (*env)->NewStringUTF(env, text != NULL ? text : fallback);
}

static jboolean flag(JNIEnv *env, const char *property, const char *variable, const char *fallback) {
    jstring value = setting(env, property, variable, fallback);
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    jboolean on = text != NULL && (strcmp(text, "1") == 0 || strcasecmp(text, "true") == 0);
    (*env)->ReleaseStringUTFChars(env, value, text);
    return on;
}

JNIEXPORT jstring JNICALL Java_br_com_welvanix_branovia_sp_VpConfig_getUrlEndpoint(JNIEnv *env, jobject self) {
    return setting(env, "vpconfig.url.endpoint", "VPCONFIG_URL_ENDPOINT", DEFAULT_URL_ENDPOINT);
}

JNIEXPORT jstring JNICALL Java_br_com_welvanix_branovia_sp_VpConfig_getUrlUpdate(JNIEnv *env, jobject self) {
    return setting(env, "vpconfig.url.update", "VPCONFIG_URL_UPDATE", DEFAULT_URL_UPDATE);
}

JNIEXPORT jboolean JNICALL Java_br_com_welvanix_branovia_sp_VpConfig_isValidacoesAtiva(JNIEnv *env, jobject self) {
    return flag(env, "vpconfig.validacoes.ativa", "VPCONFIG_VALIDACOES_ATIVA", DEFAULT_VALIDACOES_ATIVA);
}

JNIEXPORT jboolean JNICALL Java_br_com_welvanix_branovia_sp_VpConfig_isMostrarDebugRecFacial(JNIEnv *env, jobject self) {
    return flag(env, "vpconfig.mostrar.debug.rec.facial", "VPCONFIG_MOSTRAR_DEBUG_REC_FACIAL", DEFAULT_MOSTRAR_DEBUG_REC_FACIAL);
}

JNIEXPORT jstring JNICALL Java_br_com_welvanix_branovia_sp_VpConfig_getModulus(JNIEnv *env, jobject self) {
    return setting(env, "vpconfig.modulus", "VPCONFIG_MODULUS", DEFAULT_MODULUS);
}

JNIEXPORT jstring JNICALL Java_br_com_welvanix_branovia_sp_VpConfig_getExponent(JNIEnv *env, jobject self) {
    return setting(env, "vpconfig.exponent", "VPCONFIG_EXPONENT", DEFAULT_EXPONENT);
}

JNIEXPORT jstring JNICALL Java_br_com_welvanix_branovia_sp_VpConfig_getAlgorithm(JNIEnv *env, jobject self) {
    return setting(env, "vpconfig.algorithm", "VPCONFIG_ALGORITHM", DEFAULT_ALGORITHM);
}
