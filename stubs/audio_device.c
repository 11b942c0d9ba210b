/* Stand-in for the phone's audio output device, the one the engine's Oboe stream (AAudio or
 * OpenSL ES) plays on. No sound card is used: while the stream is started, a thread pulls the
 * engine's mix (fen_render in src/main/cpp/fennetec.c) one burst at a time, paced by the clock at
 * the stream's rate, and writes it as 16-bit PCM to the WAV file named by the Java system property
 * fennetec.audio.out (read when the stream is set up; no property, no file). The header is
 * rewritten after every burst, so the file is a valid WAV while it grows and when the process ends.
 * Linked into libfennetec. */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

void fen_render(float *out, int frames);

static FILE *wav;
static char path[4096];
static int rate, burst, channels = 2; /* the engine mixes stereo */
static uint32_t written; /* frames in the file */
static volatile int running;
static pthread_t thread;

static void put(unsigned char *p, uint32_t v, int n) { while (n--) { *p++ = v; v >>= 8; } }

static void header(void) {
    unsigned char h[44];
    uint32_t data = written * channels * 2;
    memcpy(h, "RIFF", 4); put(h + 4, 36 + data, 4); memcpy(h + 8, "WAVEfmt ", 8);
    put(h + 16, 16, 4); put(h + 20, 1, 2); put(h + 22, channels, 2); put(h + 24, rate, 4);
    put(h + 28, rate * channels * 2, 4); put(h + 32, channels * 2, 2); put(h + 34, 16, 2);
    memcpy(h + 36, "data", 4); put(h + 40, data, 4);
    fseek(wav, 0, SEEK_SET); fwrite(h, 1, 44, wav); fseek(wav, 0, SEEK_END); fflush(wav);
}

static void *run(void *unused) {
    float mix[burst * 2];
    int16_t pcm[burst * 2];
    struct timespec next;
    clock_gettime(CLOCK_MONOTONIC, &next);
    while (running) {
        fen_render(mix, burst);
        if (wav) {
            for (int i = 0; i < burst * 2; i++) pcm[i] = (int16_t)(mix[i] * 32767);
            fwrite(pcm, sizeof pcm, 1, wav);
            written += burst;
            header();
        }
        next.tv_nsec += (long)burst * 1000000000L / rate;
        if (next.tv_nsec >= 1000000000L) { next.tv_sec++; next.tv_nsec -= 1000000000L; }
        clock_nanosleep(CLOCK_MONOTONIC, TIMER_ABSTIME, &next, NULL);
    }
    return NULL;
}

int dev_open(JNIEnv *env, int streamRate, int framesPerBurst) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring prop = (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "fennetec.audio.out"));
    const char *p = prop ? (*env)->GetStringUTFChars(env, prop, NULL) : "";
    burst = framesPerBurst;
    /* a restarted stream on the same file at the same rate goes on writing where it stopped */
    if (!wav || strcmp(p, path) || streamRate != rate) {
        if (wav) fclose(wav);
        rate = streamRate; written = 0;
        snprintf(path, sizeof path, "%s", p);
        wav = *p ? fopen(p, "wb") : NULL;
        if (wav) header();
    }
    if (prop) (*env)->ReleaseStringUTFChars(env, prop, p);
    return wav != NULL;
}

void dev_start(void) { if (!running) { running = 1; pthread_create(&thread, NULL, run, NULL); } }

void dev_stop(void) { if (running) { running = 0; pthread_join(thread, NULL); } }
