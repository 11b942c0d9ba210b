/* libfennetec: the app's audio engine (System.loadLibrary("fennetec") in MainActivity).
 * One process-wide engine behind the natives of PRAudioEngine, PRJaltaRex, PRReverb,
 * PRRecordingManager and PRMediaPlayer (the calling object is not used):
 * - 96 sampler slots holding WAV samples; a hit plays the slot from its start with
 *   slot gain x velocity x controller gain, pitched by resampling (tuning in semitones);
 * - a Freeverb-style reverb (8 combs + 4 all-passes per side) on the drum mix;
 * - the song player: decoded PCM pushed from Java, played at the song's rate;
 * - the recorder: the final mix, appended while recording is on.
 * The output stream is stereo; the device behind it (audio_device.c) pulls fen_render(). */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

int dev_open(JNIEnv *env, int rate, int framesPerBurst);
void dev_start(void);
void dev_stop(void);

#define SLOTS 96
#define J(cls, ret, name, ...) JNIEXPORT ret JNICALL \
    Java_com_elnoro_fennetec_AudioEngine_##cls##_##name(JNIEnv *env, jobject thiz, ##__VA_ARGS__)

typedef struct { float *data; int frames, rate; float gain, ctrl, pitch; int on; double pos; float vel; } Slot;
typedef struct { float *buf; int n, cap; } Floats; /* growable float buffer */

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static Slot slot[SLOTS] = {[0 ... SLOTS - 1] = {.gain = 1, .ctrl = 1, .pitch = 1}};
static struct { int open, started, rate, burst, bursts, api, channels, askedApi; } st;
static int defRate = 48000, defBurst = 192;
static struct { int ch, rate, state; double pos; float gain; Floats pcm; } song = {2, 44100, 0, 0, 1};
static struct { int on; Floats mix; } rec;

/* ---- reverb ---- */
static const int combTune[8] = {1116, 1188, 1277, 1356, 1422, 1491, 1557, 1617}, apTune[4] = {556, 441, 341, 225};
static float combBuf[2][8][3800], apBuf[2][4][1400], combStore[2][8];
static int combLen[2][8], apLen[2][4], combIx[2][8], apIx[2][4];
static struct { int on; float mix, room, damp; } rv = {0, 0.33f, 0.5f, 0.5f};

static void reverbSetup(int rate) {
    memset(combBuf, 0, sizeof combBuf); memset(apBuf, 0, sizeof apBuf); memset(combStore, 0, sizeof combStore);
    for (int s = 0; s < 2; s++) {
        for (int i = 0; i < 8; i++) { combLen[s][i] = (combTune[i] + 23 * s) * (double)rate / 44100; combIx[s][i] = 0; }
        for (int i = 0; i < 4; i++) { apLen[s][i] = (apTune[i] + 23 * s) * (double)rate / 44100; apIx[s][i] = 0; }
    }
}

static float reverbSide(int s, float in) {
    float out = 0, fb = rv.room * 0.28f + 0.7f, damp = rv.damp * 0.4f;
    for (int i = 0; i < 8; i++) {
        float *b = &combBuf[s][i][combIx[s][i]], y = *b;
        combStore[s][i] = y * (1 - damp) + combStore[s][i] * damp;
        *b = in + combStore[s][i] * fb;
        if (++combIx[s][i] >= combLen[s][i]) combIx[s][i] = 0;
        out += y;
    }
    for (int i = 0; i < 4; i++) {
        float *b = &apBuf[s][i][apIx[s][i]], y = *b;
        *b = out + y * 0.5f;
        out = y - out;
        if (++apIx[s][i] >= apLen[s][i]) apIx[s][i] = 0;
    }
    return out;
}

/* ---- helpers ---- */
static void append(Floats *f, const float *src, int n) {
    if (f->n + n > f->cap) {
        int cap = f->cap ? f->cap : 65536;
        while (cap < f->n + n) cap *= 2;
        f->buf = realloc(f->buf, cap * sizeof(float)); f->cap = cap;
    }
    memcpy(f->buf + f->n, src, n * sizeof(float)); f->n += n;
}

static float clip(float x) { return x > 1 ? 1 : x < -1 ? -1 : x; }

/* Renders frames of the final stereo mix; called by the device for every burst. */
void fen_render(float *out, int frames) {
    pthread_mutex_lock(&lock);
    for (int f = 0; f < frames; f++) {
        float l = 0, r = 0, sl = 0, sr = 0;
        for (int i = 0; i < SLOTS; i++) {
            Slot *v = &slot[i];
            if (!v->on) continue;
            int k = (int)v->pos; float t = (float)(v->pos - k), g = v->gain * v->ctrl * v->vel;
            if (k + 1 >= v->frames) { v->on = 0; continue; }
            l += (v->data[2 * k] * (1 - t) + v->data[2 * k + 2] * t) * g;
            r += (v->data[2 * k + 1] * (1 - t) + v->data[2 * k + 3] * t) * g;
            v->pos += v->pitch * v->rate / st.rate;
        }
        if (rv.on) {
            float in = (l + r) * 0.015f, wl = reverbSide(0, in), wr = reverbSide(1, in);
            l = l * (1 - rv.mix) + wl * 3 * rv.mix; r = r * (1 - rv.mix) + wr * 3 * rv.mix;
        }
        int k = (int)song.pos, total = song.pcm.n / song.ch;
        if (song.state == 1 && k + 1 < total) {
            float t = (float)(song.pos - k), *p = song.pcm.buf + k * song.ch, *q = p + song.ch;
            sl = (p[0] * (1 - t) + q[0] * t) * song.gain;
            sr = song.ch > 1 ? (p[1] * (1 - t) + q[1] * t) * song.gain : sl;
            song.pos += (double)song.rate / st.rate;
        }
        out[2 * f] = clip(l + sl); out[2 * f + 1] = clip(r + sr);
    }
    if (rec.on) append(&rec.mix, out, frames * 2);
    pthread_mutex_unlock(&lock);
}

/* ---- stream ---- */
static void teardown(void) {
    if (st.open) dev_stop();
    st.open = st.started = 0;
}

static void setup(JNIEnv *env, int channels, int audioApi) {
    teardown();
    pthread_mutex_lock(&lock);
    st.rate = defRate; st.burst = defBurst; st.channels = channels; st.askedApi = audioApi;
    st.api = audioApi == 1 ? 1 : 2; /* 1 forces OpenSL ES, else AAudio */
    if (st.bursts <= 0) st.bursts = 2;
    reverbSetup(st.rate);
    pthread_mutex_unlock(&lock);
    dev_open(env, st.rate, st.burst);
    st.open = 1;
}

static void start(void) { if (st.open && !st.started) { dev_start(); st.started = 1; } }

/* A sound, song or recording before the app has set the stream up opens the default stream. */
static void ensure(JNIEnv *env) { if (!st.open) setup(env, 2, 0); start(); }

J(PRAudioEngine, void, setupAudioStreamNative, jint channels, jint audioApi) { setup(env, channels, audioApi); }
J(PRAudioEngine, void, startAudioStreamNative) { start(); }
J(PRAudioEngine, void, teardownAudioStreamNative) { teardown(); }
J(PRAudioEngine, jint, getSampleRateNative) { return st.open ? st.rate : defRate; }
J(PRAudioEngine, jint, getFramesPerBurstNative) { return st.open ? st.burst : defBurst; }
J(PRAudioEngine, void, setBufferSizeInBurstsNative, jint n) { st.bursts = n; }
J(PRAudioEngine, jint, getBufferSizeInFramesNative) {
    int b = st.open ? st.burst : defBurst; return (st.bursts > 0 ? st.bursts : 2) * b;
}
J(PRAudioEngine, jint, getBufferCapacityInFramesNative) { return 16 * (st.open ? st.burst : defBurst); }
J(PRAudioEngine, void, nativeSetDefaultStreamValues, jint rate, jint burst) { defRate = rate; defBurst = burst; }
J(PRAudioEngine, jint, getAudioApiNative) { return st.open ? st.api : 0; }
J(PRAudioEngine, jint, getPerformanceModeNative) { return st.open ? 12 : 10; } /* 12 = low latency */

/* ---- sampler ---- */
static unsigned rd(const unsigned char *p, int n) { unsigned v = 0; while (n--) v = v << 8 | p[n]; return v; }

/* Whole WAV file in bytes: PCM 8/16/24/32-bit or 32-bit float, mono or stereo (more channels: first two). */
J(PRJaltaRex, jboolean, loadWavAssetNative, jbyteArray bytes, jint id, jfloat unused1, jint unused2) {
    int len = (*env)->GetArrayLength(env, bytes), fmt = 0, ch = 0, rate = 0, bits = 0, n = 0;
    if (id < 0 || id >= SLOTS || len < 12) return JNI_FALSE;
    unsigned char *w = malloc(len), *data = NULL;
    (*env)->GetByteArrayRegion(env, bytes, 0, len, (jbyte *)w);
    if (memcmp(w, "RIFF", 4) || memcmp(w + 8, "WAVE", 4)) { free(w); return JNI_FALSE; }
    for (long p = 12; p + 8 <= len; p += 8 + ((rd(w + p + 4, 4) + 1L) & ~1L)) {
        unsigned size = rd(w + p + 4, 4);
        if (!memcmp(w + p, "fmt ", 4) && size >= 16) {
            fmt = rd(w + p + 8, 2); ch = rd(w + p + 10, 2); rate = rd(w + p + 12, 4); bits = rd(w + p + 22, 2);
            if (fmt == 0xFFFE && size >= 26) fmt = rd(w + p + 32, 2); /* extensible: sub-format */
        } else if (!memcmp(w + p, "data", 4)) {
            data = w + p + 8; n = size > (unsigned)(len - p - 8) ? len - p - 8 : (int)size;
        }
    }
    int bps = bits / 8, frames = ch && bps ? n / (ch * bps) : 0;
    if (!data || !rate || !frames || !((fmt == 1 && bps >= 1 && bps <= 4) || (fmt == 3 && bits == 32))) { free(w); return JNI_FALSE; }
    float *pcm = malloc((frames + 1) * 2 * sizeof(float));
    for (int f = 0; f < frames; f++)
        for (int c = 0; c < 2; c++) {
            const unsigned char *s = data + (f * ch + (c < ch ? c : 0)) * bps;
            float x;
            if (fmt == 3) { unsigned u = rd(s, 4); memcpy(&x, &u, 4); }
            else if (bps == 1) x = (s[0] - 128) / 128.0f;
            else x = (float)((int)(rd(s, bps) << (32 - 8 * bps)) / 2147483648.0);
            pcm[2 * f + c] = x;
        }
    pcm[2 * frames] = pcm[2 * frames + 1] = 0;
    free(w);
    pthread_mutex_lock(&lock);
    Slot *v = &slot[id];
    free(v->data);
    v->data = pcm; v->frames = frames + 1; v->rate = rate; v->on = 0;
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}

J(PRJaltaRex, void, playNative, jint id, jfloat vel) {
    if (id < 0 || id >= SLOTS || !slot[id].data) return;
    ensure(env);
    pthread_mutex_lock(&lock);
    slot[id].pos = 0; slot[id].vel = vel; slot[id].on = 1;
    pthread_mutex_unlock(&lock);
}
J(PRJaltaRex, void, stopNative, jint id) { if (id >= 0 && id < SLOTS) slot[id].on = 0; }
J(PRJaltaRex, void, setGain, jint id, jfloat g) { if (id >= 0 && id < SLOTS) slot[id].gain = g; }
J(PRJaltaRex, void, setControllerGain, jint id, jfloat g) { if (id >= 0 && id < SLOTS) slot[id].ctrl = g; }
J(PRJaltaRex, void, setTuning, jint id, jint tuning, jboolean isFine) {
    if (id >= 0 && id < SLOTS) slot[id].pitch = powf(2, tuning / 12.0f);
}
J(PRJaltaRex, void, restartStream) {
    int ch = st.open ? st.channels : 2, api = st.open ? st.askedApi : 0;
    setup(env, ch, api); start();
}

/* ---- reverb ---- */
J(PRReverb, void, setIsPlayingeReverbNative, jboolean on) {
    pthread_mutex_lock(&lock);
    if (on && !rv.on) reverbSetup(st.rate ? st.rate : defRate);
    rv.on = on;
    pthread_mutex_unlock(&lock);
}
J(PRReverb, void, setDryWetMixNative, jfloat x) { rv.mix = x; }
J(PRReverb, void, setRoomSizeNative, jfloat x) { rv.room = x; }
J(PRReverb, void, setDampNative, jfloat x) { rv.damp = x; }

/* ---- recorder ---- */
J(PRRecordingManager, void, toggleRecordingNative, jboolean on) { if (on) ensure(env); rec.on = on; }
J(PRRecordingManager, void, resetRecordingNative) { pthread_mutex_lock(&lock); rec.mix.n = 0; pthread_mutex_unlock(&lock); }
J(PRRecordingManager, void, deleteRecordingDataNative) {
    pthread_mutex_lock(&lock);
    free(rec.mix.buf); memset(&rec.mix, 0, sizeof rec.mix);
    pthread_mutex_unlock(&lock);
}
J(PRRecordingManager, jfloatArray, getRecordingDataNative) {
    pthread_mutex_lock(&lock);
    jfloatArray a = (*env)->NewFloatArray(env, rec.mix.n);
    if (a) (*env)->SetFloatArrayRegion(env, a, 0, rec.mix.n, rec.mix.buf);
    pthread_mutex_unlock(&lock);
    return a;
}

/* ---- song player: interleaved float PCM at the song's rate; state 0 stopped, 1 playing, 2 paused ---- */
static int songMs(double frames) { return (int)(frames * 1000 / song.rate); }

J(PRMediaPlayer, void, prepareSongPlayerNative, jint channels, jint sampleRate) {
    pthread_mutex_lock(&lock);
    song.ch = channels > 1 ? 2 : 1; song.rate = sampleRate > 0 ? sampleRate : 44100;
    song.pcm.n = 0; song.pos = 0; song.state = 0;
    pthread_mutex_unlock(&lock);
}
J(PRMediaPlayer, void, resetSongPlayerNative, jint unused) {
    pthread_mutex_lock(&lock); song.pcm.n = 0; song.pos = 0; song.state = 0; pthread_mutex_unlock(&lock);
}
J(PRMediaPlayer, void, streamSongPlayerDataNative, jfloatArray data, jint count) {
    int n = (*env)->GetArrayLength(env, data);
    if (count < n) n = count;
    float *p = (*env)->GetFloatArrayElements(env, data, NULL);
    pthread_mutex_lock(&lock);
    append(&song.pcm, p, n - n % song.ch);
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseFloatArrayElements(env, data, p, JNI_ABORT);
}
J(PRMediaPlayer, void, startSongPlayerNative) { ensure(env); song.state = 1; }
J(PRMediaPlayer, void, pauseSongPlayerNative) { if (song.state == 1) song.state = 2; }
J(PRMediaPlayer, void, stopSongPlayerNative) { pthread_mutex_lock(&lock); song.state = 0; song.pos = 0; pthread_mutex_unlock(&lock); }
J(PRMediaPlayer, void, setSongPlayerGain, jfloat g) { song.gain = g; }
J(PRMediaPlayer, jint, getSongPlayerCurrentPositionNative) { return songMs(song.pos); }
J(PRMediaPlayer, jint, getSongPlayerDurationNative) { return songMs(song.pcm.n / song.ch); }
J(PRMediaPlayer, void, seekToSongPlayerNative, jint ms) {
    pthread_mutex_lock(&lock);
    double f = ms < 0 ? 0 : (double)ms * song.rate / 1000, total = song.pcm.n / song.ch;
    song.pos = f > total ? total : f;
    pthread_mutex_unlock(&lock);
}
