/* Stand-in for the native half of Xamarin.Android's Mono runtime. JNI tells a native nothing of which method
   was called, so Runtime.bind registers each native onto a slot of its own that calls Runtime.dispatch. Three
   jlong arguments serve object and int arguments alike on x86-64 and Arm64; ints are cut back to jint. */
#include <jni.h>

#define SLOTS 16

static jclass runtime, integer;
static jmethodID dispatch, valueOf, intValue;
static jint objects[SLOTS];
static jboolean returnsInt[SLOTS];

static jlong call(JNIEnv *env, int slot, jobject self, jlong first, jlong second, jlong third) {
    jlong raw[] = {first, second, third};
    jobject arguments[3];
    for (int i = 0; i < 3; i++) {
        arguments[i] = objects[slot] >> i & 1 ? (jobject) raw[i]
                : (*env)->CallStaticObjectMethod(env, integer, valueOf, (jint) raw[i]);
    }
    jobject result = (*env)->CallStaticObjectMethod(env, runtime, dispatch, slot, self, arguments[0],
            arguments[1], arguments[2]);
    if (!returnsInt[slot]) {
        return (jlong) result;
    }
    return result ? (*env)->CallIntMethod(env, result, intValue) : 0;
}

#define SLOT(n) static jlong slot##n(JNIEnv *env, jobject self, jlong a, jlong b, jlong c) { \
        return call(env, n, self, a, b, c); }
SLOT(0) SLOT(1) SLOT(2) SLOT(3) SLOT(4) SLOT(5) SLOT(6) SLOT(7)
SLOT(8) SLOT(9) SLOT(10) SLOT(11) SLOT(12) SLOT(13) SLOT(14) SLOT(15)
static void *slots[SLOTS] = {slot0, slot1, slot2, slot3, slot4, slot5, slot6, slot7,
        slot8, slot9, slot10, slot11, slot12, slot13, slot14, slot15};

JNIEXPORT jboolean JNICALL Java_mono_android_Runtime_bind(JNIEnv *env, jclass cls, jclass type, jstring name,
        jstring signature, jint slot, jint objectMask, jboolean intResult) {
    if (slot >= SLOTS) {
        return JNI_FALSE;
    }
    if (!runtime) {
        runtime = (*env)->NewGlobalRef(env, cls);
        integer = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/Integer"));
        dispatch = (*env)->GetStaticMethodID(env, cls, "dispatch",
                "(ILjava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
        valueOf = (*env)->GetStaticMethodID(env, integer, "valueOf", "(I)Ljava/lang/Integer;");
        intValue = (*env)->GetMethodID(env, integer, "intValue", "()I");
    }
    objects[slot] = objectMask;
    returnsInt[slot] = intResult;
    JNINativeMethod method = {(char *) (*env)->GetStringUTFChars(env, name, NULL),
            (char *) (*env)->GetStringUTFChars(env, signature, NULL), slots[slot]};
    jint failed = (*env)->RegisterNatives(env, type, &method, 1);
    (*env)->ReleaseStringUTFChars(env, name, method.name);
    (*env)->ReleaseStringUTFChars(env, signature, method.signature);
    if (failed) {
        (*env)->ExceptionClear(env);
    }
    return !failed;
}
