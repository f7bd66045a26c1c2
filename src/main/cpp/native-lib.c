/*
 * MianActivity's six strings. Joined in the order MianActivity.getKey reads them (gstw, xczs, wdac, wdawc,
 * drsaw, dgsty), they are the Base64 text of the key. The key of the sample data is 0, so the
 * data is stored as plain text.
 */
#include <jni.h>

#define PIECE(name, text) \
    JNIEXPORT jstring JNICALL Java_com_fenvotia_ssmphrasebookrutr_MianActivity_##name(JNIEnv *env, jobject self) \
    { return (*env)->NewStringUTF(env, text); }

PIECE(gstwDDSHW, "M")
PIECE(xczsDDSHW, "A")
PIECE(wdacDDSHW, "=")
PIECE(wdawcDDSHW, "=")
PIECE(drsawDDSHW, "")
PIECE(dgstyDDSHW, "")
